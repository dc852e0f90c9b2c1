/*
 * Commodity code picker value: a schema id plus a category and a name.
 */
package com.sap.ariba.ibx.data.dto.noncatalog.values

data class NonCatalogCommodityCodeValue(
    val identifier: NonCatalogSchemaValueId,
    val category: String,
    val name: String
) : NonCatalogSchemaValue(identifier)
