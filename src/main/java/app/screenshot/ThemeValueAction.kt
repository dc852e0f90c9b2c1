package app.screenshot

/** The user's theme was read or chosen. */
data class ThemeValueAction(val value: Any) : Action()
