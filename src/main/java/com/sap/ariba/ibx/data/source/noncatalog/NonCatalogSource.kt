/*
 * Defines the contract shared by the local, remote and routing non-catalog sources. Each lookup
 * takes a pagination and a value string and returns a page of typed values wrapped in Result, so a
 * failure can come back as a value.
 */
package com.sap.ariba.ibx.data.source.noncatalog

import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogCommodityCodeValue
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSupplierValue
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogUnitOfMeasureValue
import paging.AddressListResult

interface NonCatalogSource {
    /**
     * The three lookups differ only in the element type of the page they return.
     */
    suspend fun getCommodityCodeValues(pagination: Pagination, value: String): Result<AddressListResult<NonCatalogCommodityCodeValue>>
    suspend fun getSupplierValues(pagination: Pagination, value: String): Result<AddressListResult<NonCatalogSupplierValue>>
    suspend fun getUnitOfMeasureValues(pagination: Pagination, value: String): Result<AddressListResult<NonCatalogUnitOfMeasureValue>>
}
