package app.action

/** The punch-out session's auth token could not be fetched. */
object PunchoutSessionStartTokenRetrievalError : NamedAction("punchoutSessionStartTokenRetrievalError")
