package com.google.android.gms.internal.mlkit_vision_common

import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.MetadataType
import com.sap.ariba.ibx.schema.FieldSchema
import com.sap.ariba.ibx.schema.FieldSetSchema

/**
 * The app's helper (not an ML Kit class): reads the field sets that the metadata step stores
 * (FieldSetSchema, one per group: headerFields, lineItemFields, shippingFields, ...) back as field metadata.
 */
object StoredFieldSets {
    /** The fields of the set named [name] among the stored [sets]; none when no set has that name. */
    @JvmStatic
    fun fieldsOf(name: String, sets: List<*>): List<FieldSchema> =
        sets.filterIsInstance<FieldSetSchema>().firstOrNull { it.fieldName == name }?.fieldSet.orEmpty()

    /** One stored field as the metadata of a field of the given group. */
    @JvmStatic
    fun toFieldMetadata(field: FieldSchema, type: MetadataType): FieldMetadata =
        FieldMetadata(field.type, field.label, field.name, field.required, field.forceRefresh, field.readOnly, type)
}
