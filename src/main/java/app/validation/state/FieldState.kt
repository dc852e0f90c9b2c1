package app.validation.state

import app.validation.ErrorMessage

/** A field's value checked against its validator. */
interface FieldState {
    val validationResult: ErrorMessage
    val isValid: Boolean
}
