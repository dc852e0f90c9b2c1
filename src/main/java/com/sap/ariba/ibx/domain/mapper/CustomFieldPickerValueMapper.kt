package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueSet
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

/**
 * Maps the first two schema values of a picker to its name and id.
 */
class CustomFieldPickerValueMapper : Mapper<SchemaValueSet, CustomFieldPickerValue> {

    /**
     * Index 0 is the name and index 1 the id. A shorter list yields empty strings for the missing
     * entries.
     */
    override fun map(from: SchemaValueSet): CustomFieldPickerValue {
        return CustomFieldPickerValue(
            value = from.schemaValues.getOrNull(0)?.schemaValue.orEmpty(),
            id = from.schemaValues.getOrNull(1)?.schemaValue.orEmpty()
        )
    }

    /** Maps the value sets of one chooser, in order. */
    fun mapList(list: List<SchemaValueSet>): List<CustomFieldPickerValue> = list.map { map(it) }

}
