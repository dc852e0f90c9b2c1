/*
 * Unit-of-measure picker value, shown by its name alone.
 */
package com.sap.ariba.ibx.data.dto.noncatalog.values

data class NonCatalogUnitOfMeasureValue(
    val identifier: NonCatalogSchemaValueId,
    val name: String,
) : NonCatalogSchemaValue(identifier)
