package app.validation.state

import app.validation.DefaultError
import app.validation.ErrorMessage

class IndexedFieldState(
        val value: Any?,
        override val validationResult: ErrorMessage,
        val index: Int
) : FieldState {
    /**
     * Same rule as the other states: only DefaultError means valid.
     */
    override val isValid
            get() = validationResult is DefaultError
}
