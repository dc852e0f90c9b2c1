package app.action

/** No guided-buying URL is stored or served for the realm. */
object PunchoutUrlMissing : NamedAction("punchoutUrlMissing")
