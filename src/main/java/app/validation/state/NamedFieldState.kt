package app.validation.state

import app.validation.DefaultError
import app.validation.ErrorMessage

class NamedFieldState(
        val name: String,
        fieldValue: Any?,
        result: ErrorMessage
) :  FieldState {
    val value: Any? = fieldValue
    /**
     * Only a DefaultError result marks this invalid; others count as valid.
     */
    override val isInvalid: Boolean
        get() = validationResult is DefaultError
    override val validationResult: ErrorMessage = result
}
