/*
 * Error content that wraps a Throwable; its text form is Error(error=…) with the throwable's text.
 */
package app.screen

data class ErrorWithCauseScreenUiData(
    val error: Throwable
) : ErrorContent() {
    override fun toString(): String = "Error(error=$error)"
}
