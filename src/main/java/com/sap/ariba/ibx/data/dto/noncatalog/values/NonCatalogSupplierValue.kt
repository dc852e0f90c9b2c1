/*
 * Supplier picker value: a schema id, a name, a location id and address fields, which the base
 * class formats for display.
 */
package com.sap.ariba.ibx.data.dto.noncatalog.values

data class NonCatalogSupplierValue(
    val identifier: NonCatalogSchemaValueId,
    val name: String,
    val locationId: String,
    val country: String,
    val state: String,
    val city: String,
    val street: String
) : NonCatalogSchemaValue(identifier)
