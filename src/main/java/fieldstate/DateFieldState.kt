package fieldstate

import app.validation.DefaultError
import app.validation.ErrorMessage
import app.validation.state.FieldState

/** A date field's value (epoch milliseconds) checked against its validator. */
class DateFieldState(
    val value: Long?,
    override val validationResult: ErrorMessage
) : FieldState {
    override val isValid: Boolean
        get() = validationResult is DefaultError
}
