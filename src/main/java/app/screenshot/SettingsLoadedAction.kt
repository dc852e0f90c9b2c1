package app.screenshot

/** The stored settings (app version and build) were read. */
data class SettingsLoadedAction(val data: Any) : Action()
