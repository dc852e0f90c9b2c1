/*
 * Serves fixed in-memory lists of commodity codes, suppliers and units of measure through the same
 * NonCatalogSource interface as the remote source, with no network access. Each getter ignores its
 * pagination and searchQuery arguments, builds three items, and always returns them as a
 * successful single page. As a result, search text never filters anything and a pager gets every
 * item on its first load.
 */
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
     * pagination and searchQuery are unused, and every call builds a new list, so results never
     * change between calls.
     */
    override suspend fun getCommodityCodeValues(pagination: Pagination, searchQuery: String): Result<AddressListResult<NonCatalogCommodityCodeValue>> {
        val items = listOf(
            NonCatalogCommodityCodeValue(identifier = NonCatalogSchemaValueId(id = "43211503"), category = "Notebook computers", name = "Notebooks"),
            NonCatalogCommodityCodeValue(identifier = NonCatalogSchemaValueId(id = "43191501"), category = "Mobile phones", name = "Mobile phones"),
            NonCatalogCommodityCodeValue(identifier = NonCatalogSchemaValueId(id = "432116"), category = "Computer accessories", name = "IT Accessories"),
        )
        // Reported as page 1 with isLastPage = true so a pager stops after the first load;
        // totalCount is items.size, here 3.
        return Result.success(AddressListResult(items = items, page = 1, totalCount = items.size, isLastPage = true))
    }

    /**
     * The ids are String literals, so their leading zeros are kept as written, and every supplier
     * has an empty locationId and the same country, state and city.
     */
    override suspend fun getSupplierValues(pagination: Pagination, searchQuery: String): Result<AddressListResult<NonCatalogSupplierValue>> {
        val items = listOf(
            NonCatalogSupplierValue(
                identifier = NonCatalogSchemaValueId(id = "0000005000"), name = "1-800-flowers.com (Manual - Catalog FT)", locationId = "",
                country = "United States", state = "NY", city = "New York", street = "123 Fleet Street",
            ),
            NonCatalogSupplierValue(
                identifier = NonCatalogSchemaValueId(id = "0000056780"), name = "OfficeEquipment.com", locationId = "",
                country = "United States", state = "NY", city = "New York", street = "456 Main Street",
            ),
            NonCatalogSupplierValue(
                identifier = NonCatalogSchemaValueId(id = "0001234000"), name = "AllChemicals.com", locationId = "",
                country = "United States", state = "NY", city = "New York", street = "987 Side Street",
            ),
        )
        // This is the same single-page shape as the commodity codes: totalCount 3 and isLastPage
        // true whatever pageSize was asked, so even a pageSize of 1 receives all three suppliers.
        return Result.success(AddressListResult(items = items, page = 1, totalCount = items.size, isLastPage = true))
    }

    /**
     * These are returned in the order listed here, with no sorting or filtering by the search
     * text.
     */
    override suspend fun getUnitOfMeasureValues(pagination: Pagination, searchQuery: String): Result<AddressListResult<NonCatalogUnitOfMeasureValue>> {
        val items = listOf(
            NonCatalogUnitOfMeasureValue(identifier = NonCatalogSchemaValueId(id = "ANN"), name = "year"),
            NonCatalogUnitOfMeasureValue(identifier = NonCatalogSchemaValueId(id = "E51"), name = "work unit"),
            NonCatalogUnitOfMeasureValue(identifier = NonCatalogSchemaValueId(id = "EA"), name = "each"),
        )
        // Page 1, totalCount 3 and isLastPage true hold regardless of the pagination passed in.
        return Result.success(AddressListResult(items = items, page = 1, totalCount = items.size, isLastPage = true))
    }
}
