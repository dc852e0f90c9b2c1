package com.sap.ariba.ibx.data.source.noncatalog

import com.sap.ariba.ibx.api.ariba.data.service.Pagination

/**
 * Lookups report failure as a Result value, which callers must check.
 */
interface NonCatalogSource {
    suspend fun getCommodityCodeValues(pagination: Pagination, value: String): Result<List<CommodityCodeValue>>
    suspend fun getSupplierValues(pagination: Pagination, value: String): Result<List<SupplierValue>>
    suspend fun getUnitOfMeasureValues(pagination: Pagination, value: String): Result<List<UnitOfMeasureValue>>
}
