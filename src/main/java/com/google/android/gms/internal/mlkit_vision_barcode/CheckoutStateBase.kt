package com.google.android.gms.internal.mlkit_vision_barcode

import app.validation.state.CustomFieldState
import app.validation.state.FieldState
import app.validation.state.NamedFieldState
import com.sap.ariba.ibx.api.ariba.data.service.requisition.CustomFieldPayload
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

/**
 * Base of the checkout's small settings holders (EditableState); [customFieldPayloads] turns a form's custom field
 * values into the payloads a requisition or line item draft sends.
 */
abstract class CheckoutStateBase {
    companion object {
        /**
         * One payload per named field: a money field carries its amount in [currency], any other
         * field its value as text (a picked option by its id). States without a name are skipped.
         */
        @JvmStatic
        fun customFieldPayloads(currency: String, fields: List<FieldState>): List<CustomFieldPayload> = fields.mapNotNull { state ->
            val name: String
            val value: Any?
            val type: CustomFieldType?
            when (state) {
                is CustomFieldState -> { name = state.fieldName; value = state.value; type = state.type }
                is NamedFieldState -> { name = state.name; value = state.value; type = null }
                else -> return@mapNotNull null
            }
            val text = when (value) {
                null -> null
                is CustomFieldPickerValue -> value.id
                else -> value.toString()
            }
            if (type == CustomFieldType.Money || name == "cus_MoneyCustom") {
                CustomFieldPayload(name = name, amount = text, currency = currency)
            } else {
                CustomFieldPayload(value = text, name = name)
            }
        }
    }
}
