package app.action

/** Records the app's actions for analytics. */
interface Logger {
    fun log(action: NamedAction)
}
