/*
 * Turns one SchemaValueSet row into a NonCatalogCommodityCodeValue by reading fixed positions of
 * its schemaValues list, and mapList does this for each element of a page in order.
 */
package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueSet
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogCommodityCodeValue
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId

class CommodityCodeValueMapper : Mapper<Any, Any> {
    override fun map(from: Any): NonCatalogCommodityCodeValue {
        val source = from as SchemaValueSet
        val searchTerm = source.schemaValues.getOrNull(0)?.schemaValue ?: ""
        // The identifier's id comes from position 2 and its baseId from position 0, the name from
        // 1 and the category from 3; any missing position gives an empty string.
        val description = source.schemaValues.getOrNull(2)?.schemaValue ?: ""
        return NonCatalogCommodityCodeValue(
            identifier = NonCatalogSchemaValueId(
                id = description,
                baseId = searchTerm,
            ),
            name = source.schemaValues.getOrNull(1)?.schemaValue ?: "",
            category = source.schemaValues.getOrNull(3)?.schemaValue ?: "",
        )
    }

    /** Maps the value sets of one page, in order. */
    fun mapList(list: List<Any>): List<NonCatalogCommodityCodeValue> = list.map { map(it) }
}
