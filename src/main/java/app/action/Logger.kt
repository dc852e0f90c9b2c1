package app.action

/** Records the app's actions for analytics. */
interface Logger {
    fun log(action: NamedAction)

    /** The same, under the name the product details and AR screens use. */
    fun logEvent(action: NamedAction) = log(action)

    /** The same, under the name the profile screen uses. */
    fun dispatch(action: NamedAction) = log(action)
}
