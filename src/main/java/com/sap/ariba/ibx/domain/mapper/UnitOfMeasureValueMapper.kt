/*
 * Turns one SchemaValueSet row into a NonCatalogUnitOfMeasureValue from fixed list positions, and
 * mapList does this for each element of a page in order.
 */
package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueSet
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogUnitOfMeasureValue

class UnitOfMeasureValueMapper : Mapper<Any, Any> {
    override fun map(from: Any): NonCatalogUnitOfMeasureValue {
        val source = from as SchemaValueSet
        val searchTerm = source.schemaValues.getOrNull(0)?.schemaValue ?: ""
        // Position 0 becomes the identifier's baseId, position 1 its id and position 2 the name. A
        // shorter row gives empty strings for the missing positions, and an input that is not a
        // SchemaValueSet throws at the cast.
        val value = source.schemaValues.getOrNull(1)?.schemaValue ?: ""
        return NonCatalogUnitOfMeasureValue(
            identifier = NonCatalogSchemaValueId(id = value, baseId = searchTerm),
            name = source.schemaValues.getOrNull(2)?.schemaValue ?: "",
        )
    }

    /** Maps the value sets of one page, in order. */
    fun mapList(list: List<Any>): List<NonCatalogUnitOfMeasureValue> = list.map { map(it) }
}
