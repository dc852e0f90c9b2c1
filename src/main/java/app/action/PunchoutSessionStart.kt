package app.action

/** A punch-out session is being started for a product. */
object PunchoutSessionStart : NamedAction("punchoutSessionStart")
