package app.screenshot

/** The settings screen starts over: every value loads again. */
object SettingsInitAction : Action()
