package app.action

/** The action logger as the use cases and view models take it; tracked actions are logged. */
interface Logger2 : Logger {
    fun track(action: NamedAction) = log(action)

    /** A failure, logged as any other action (the settings and address screens' name). */
    fun logError(action: ErrorAction) = log(action)

    companion object {
        /** Actions under the names the package screen logs them by (`Logger.LoggerAction.CartTapped`). */
        @JvmField
        val LoggerAction = LoggerActions
    }
}

/** The actions that [Logger2.LoggerAction] names. */
object LoggerActions {
    val CartTapped: NamedAction = app.action.CartTapped
    val AddAllToCartTapped: NamedAction = app.action.AddAllToCartTapped
}
