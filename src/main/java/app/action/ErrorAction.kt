package app.action

/** An action that reports a failure; the failure itself is kept with it. */
abstract class ErrorAction(name: String) : NamedAction(name) {
    abstract fun getError(): Throwable
}
