package com.google.android.gms.internal.mlkit_vision_barcode

import app.requisition.ui.ClickableIconItem
import app.requisition.ui.MetadataItem
import app.validation.Validator
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

/**
 * The form's list-picker input for a pick-list field (the ship-to address among them).
 */
object PickListInput {

    /**
     * The value already held by the form wins over the field's stored one. An editable field opens
     * its list; where ad hoc entries are allowed the picker also shows an action button for a new one.
     */
    @JvmStatic
    fun create(
        field: CustomField,
        metadata: FieldMetadata,
        formInputValue: (String) -> Any?,
        isAdHocAllowed: Boolean
    ): MetadataItem {
        val value = formInputValue(metadata.fieldName) as CustomFieldPickerValue?
            ?: CustomFieldPickerValue(field.baseId, field.value)
        val picker = ClickableIconItem(field.isEditable, if (isAdHocAllowed) R.string.form_ship_to_new_address else null)
        return MetadataItem(value, Validator(13), picker, metadata, null, 48)
    }
}
