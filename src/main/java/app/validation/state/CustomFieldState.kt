package app.validation.state

import app.validation.DefaultError
import app.validation.ErrorMessage
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType

class CustomFieldState (
        value: Any?,
        validationResult: ErrorMessage,
        fieldName: String,
        val type: CustomFieldType
) : NamedFieldState(fieldName, value, validationResult) {
        /**
         * Only a DefaultError (a passed check) marks this field valid; other ErrorMessage results fail.
         */
        override val isValid
                get() = validationResult is DefaultError
 }
