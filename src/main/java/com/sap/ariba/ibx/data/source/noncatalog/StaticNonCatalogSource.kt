package com.sap.ariba.ibx.data.source.noncatalog

import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogCommodityCodeValue
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSupplierValue
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogUnitOfMeasureValue
import paging.AddressListResult

/** Hardcoded implementation of [NonCatalogSource] that needs no backend. */
class StaticNonCatalogSource : NonCatalogSource {
    /**
     * Pagination and searchQuery are ignored: every call returns the same three commodity codes,
     * whatever page or filter is asked for.
     */
    override suspend fun getCommodityCodeValues(pagination: Pagination, searchQuery: String): Result<AddressListResult<NonCatalogCommodityCodeValue>> {
        val items = listOf(
            NonCatalogCommodityCodeValue(id = NonCatalogSchemaValueId(code = "43211503", domain = ""), value = "Notebooks", description = "Notebook computers"),
            NonCatalogCommodityCodeValue(id = NonCatalogSchemaValueId(code = "43191501", domain = ""), value = "Mobile phones", description = "Mobile phones"),
            NonCatalogCommodityCodeValue(id = NonCatalogSchemaValueId(code = "432116", domain = ""), value = "IT Accessories", description = "Computer accessories"),
        )
        // Reported as page 1 with reachedEnd = true so a pager stops after the first load;
        // recordsFetched is items.size, here 3.
        return Result.success(AddressListResult(items = items, page = 1, recordsFetched = items.size, reachedEnd = true))
    }

    /**
     * Same fixed-list contract as the commodity codes: no filtering, no paging, always these three
     * suppliers.
     */
    override suspend fun getSupplierValues(pagination: Pagination, searchQuery: String): Result<AddressListResult<NonCatalogSupplierValue>> {
        val items = listOf(
            NonCatalogSupplierValue(
                id = NonCatalogSchemaValueId(code = "0000005000", domain = ""), value = "1-800-flowers.com (Manual - Catalog FT)",
                description = "", country = "United States", countryCode = "NY", region = "New York", address = "123 Fleet Street",
            ),
            NonCatalogSupplierValue(
                id = NonCatalogSchemaValueId(code = "0000056780", domain = ""), value = "OfficeEquipment.com",
                description = "", country = "United States", countryCode = "NY", region = "New York", address = "456 Main Street",
            ),
            NonCatalogSupplierValue(
                id = NonCatalogSchemaValueId(code = "0001234000", domain = ""), value = "AllChemicals.com",
                description = "", country = "United States", countryCode = "NY", region = "New York", address = "987 Side Street",
            ),
        )
        return Result.success(AddressListResult(items = items, page = 1, recordsFetched = items.size, reachedEnd = true))
    }

    /**
     * Three fixed units of measure; a search for, say, "kg" still yields all three.
     */
    override suspend fun getUnitOfMeasureValues(pagination: Pagination, searchQuery: String): Result<AddressListResult<NonCatalogUnitOfMeasureValue>> {
        val items = listOf(
            NonCatalogUnitOfMeasureValue(id = NonCatalogSchemaValueId(code = "ANN", domain = ""), value = "year"),
            NonCatalogUnitOfMeasureValue(id = NonCatalogSchemaValueId(code = "E51", domain = ""), value = "work unit"),
            NonCatalogUnitOfMeasureValue(id = NonCatalogSchemaValueId(code = "EA", domain = ""), value = "each"),
        )
        return Result.success(AddressListResult(items = items, page = 1, recordsFetched = items.size, reachedEnd = true))
    }
}
