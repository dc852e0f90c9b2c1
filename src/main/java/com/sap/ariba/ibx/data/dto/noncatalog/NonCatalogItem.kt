/*
 * Holds one non-catalog line item: free-text name and description, currency, quantity and price,
 * plus schema value ids for commodity code, unit of measure and supplier.
 */
package com.sap.ariba.ibx.data.dto.noncatalog

import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId

import java.math.BigDecimal

data class NonCatalogItem(
    val shortName: String,
    val description: String,
    val currencyCode: String,
    val quantity: Int,
    val price: BigDecimal,
    val commonCommodityCodeId: NonCatalogSchemaValueId,
    val unitOfMeasureId: NonCatalogSchemaValueId,
    val supplierId: NonCatalogSchemaValueId
)
