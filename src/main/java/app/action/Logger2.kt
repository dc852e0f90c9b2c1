package app.action

/** The action logger as the use cases and view models take it; tracked actions are logged. */
interface Logger2 : Logger {
    fun track(action: NamedAction) = log(action)

    /** A failure, logged as any other action (the settings and address screens' name). */
    fun logError(action: ErrorAction) = log(action)
}
