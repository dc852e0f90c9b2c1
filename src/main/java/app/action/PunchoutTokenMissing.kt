package app.action

/** The punch-out auth token came back empty. */
object PunchoutTokenMissing : NamedAction("punchoutTokenMissing")
