package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueSet
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSupplierValue

class SupplierValueMapper : Mapper<Any, Any> {
    override fun map(from: Any): NonCatalogSupplierValue {
        // Anything but a SchemaValueSet throws ClassCastException.
        val source = from as SchemaValueSet
        // Positions are fixed: 0 search term, 1 option id, 2 name, 3 location id, 4 country, 5
        // state, 6 city, 7 street. Missing positions become empty strings.
        val searchTerm = source.schemaValues.getOrNull(0)?.schemaValue ?: ""
        val value = source.schemaValues.getOrNull(1)?.schemaValue ?: ""
        return NonCatalogSupplierValue(
            identifier = NonCatalogSchemaValueId(
                id = value,
                baseId = searchTerm,
            ),
            name = source.schemaValues.getOrNull(2)?.schemaValue ?: "",
            locationId = source.schemaValues.getOrNull(3)?.schemaValue ?: "",
            street = source.schemaValues.getOrNull(7)?.schemaValue ?: "",
            city = source.schemaValues.getOrNull(6)?.schemaValue ?: "",
            state = source.schemaValues.getOrNull(5)?.schemaValue ?: "",
            country = source.schemaValues.getOrNull(4)?.schemaValue ?: "",
        )
    }

    /** Maps the value sets of one page, in order. */
    fun mapList(list: List<Any>): List<NonCatalogSupplierValue> = list.map { map(it) }
}
