package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import app.requisition.ui.ValidatedField

/**
 * Both metadata and form input are nullable, so a field may have neither.
 */
data class FieldUiData(
    val field: CustomField,
    val metadata: FieldMetadata?,
    val formInput: ValidatedField?,
) {
    /** The form input, under the name the accounting section reads it by. */
    val formField: ValidatedField? get() = formInput
}
