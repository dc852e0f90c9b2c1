package app.validation.state

import app.validation.DefaultError
import app.validation.ErrorMessage
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType

class CustomFieldState (
        val value: Any?,
        override val validationResult: ErrorMessage,
        val fieldName: String,
        val type: CustomFieldType
) : FieldState {
        /**
         * Only a DefaultError marks this field invalid; other ErrorMessage results pass.
         */
        override val isInvalid
                get() = validationResult is DefaultError
 }
