/*
 * Builds one CustomField from an accounting detail field. Its type and label come from the
 * matching metadata entry, and every other value comes from the field itself. Absent strings
 * become empty and absent flags become false, because `== true` treats null as false.
 */
package com.sap.ariba.ibx.domain.mapper

import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Decimals
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingDetailField
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

object CustomFieldMapperFunction : (AccountingDetailField, List<FieldMetadata>) -> CustomField {

    override fun invoke(
        from: AccountingDetailField,
        metadata: List<FieldMetadata>
    ): CustomField {
        // find returns the first match, so when metadata names repeat, the earliest entry wins;
        // with no match the type falls back to Unknown and the label to an empty string.
        val fieldMetadata =
            metadata.find { it.fieldName == StringValues.valueOfNullable(from.U(AccountingDetailField.name)) }
        val type = fieldMetadata?.type ?: CustomFieldType.Unknown
        val label = fieldMetadata?.label ?: ""
        // Only Money fields take their value from the amount, so an amount of 12.50 becomes
        // "12.50" through toString. Every other type uses the value property, so a Money field
        // with no amount gets an empty value.
        val hasPickerName = type == CustomFieldType.Money
        return CustomField(
            key = StringValues.valueOfNullable(from.U(AccountingDetailField.name)).orEmpty(),
            value = if (hasPickerName) Decimals.valueOfNullable(from.U(AccountingDetailField.amount))?.toString().orEmpty()
            else StringValues.valueOfNullable(from.U(AccountingDetailField.value)).orEmpty(),
            type = type, // We take this info from metadata
            label = label, // We take this info from metadata
            currency = StringValues.valueOfNullable(from.U(AccountingDetailField.currency)).orEmpty(),
            baseId = StringValues.valueOfNullable(from.U(AccountingDetailField.baseId)).orEmpty(),
            currencySymbol = StringValues.valueOfNullable(from.U(AccountingDetailField.currencySymbol)).orEmpty(),
            isEditable = BooleanValues.valueOrFalse(from.U(AccountingDetailField.editable)) == true,
            isHidden = BooleanValues.valueOrFalse(from.U(AccountingDetailField.hidden)) == true
        )
    }

}
