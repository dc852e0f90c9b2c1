package app.action

/** Loading the values of a list picker failed with [throwable]. */
data class TextListPickerFailed(val throwable: Throwable) : ErrorAction("textListPickerFailed") {
    override fun getError(): Throwable = throwable
}
