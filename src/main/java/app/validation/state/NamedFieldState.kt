package app.validation.state

import app.validation.DefaultError
import app.validation.ErrorMessage

open class NamedFieldState(
        val name: String,
        fieldValue: Any?,
        result: ErrorMessage
) :  FieldState {
    val value: Any? = fieldValue
    /** The snapshot's name for [name]. */
    val fieldName: String get() = name
    /**
     * Only a DefaultError result (a passed check) marks this valid; other results mark it invalid.
     */
    override val isValid: Boolean
        get() = validationResult is DefaultError
    override val validationResult: ErrorMessage = result
}
