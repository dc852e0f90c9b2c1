package app.action

/** Logged when the user taps this control. */
object PunchoutButtonTapped : NamedAction("punchoutButtonTapped")
