package app.action

/** The punch-out session's auth token was fetched. */
object PunchoutSessionStartTokenRetrievalSuccess : NamedAction("punchoutSessionStartTokenRetrievalSuccess")
