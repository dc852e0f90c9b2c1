/*
 * Supplies fixed sample address data without network access, in the same Result-returning shape as
 * the remote source, so either can stand behind the address interface.
 */
package com.sap.ariba.ibx.data.source.address

import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import paging.AddressListResult

class LocalAddressDataSource : AddressDataSource {
    /**
     * Always succeeds with one fixed address whose id is "0"; runCatching only wraps the
     * constructor call.
     */
    override suspend fun getDefaultAddressFromUserInfo(): Result<ShippingAddressItem> = runCatching {
        ShippingAddressItem(
            id = "0",
            isDefault = false,
            uniqueName = "AA1",
            name = "Home 1",
            street = "Example Street 1",
            state = "NY",
            city = "New York",
            country = "USA",
            phone = "+49 111 234 50 50",
            fax = "+49 111 234 50 50"
        )
    }

    /**
     * Always succeeds with an item whose id is "new-id", marked as default, with empty name and
     * address fields.
     */
    override suspend fun addShippingAddress(item: ShippingAddressItem): Result<ShippingAddressItem> = Result.success(
        ShippingAddressItem(
            id = "new-id",
            isDefault = true,
            uniqueName = "",
            name = "",
            street = "",
            state = "",
            city = ""
        )
    )

    override suspend fun getShippingAddresses(page: Int, pageSize: Int, query: String): Result<AddressListResult<ShippingAddressItem>> =
        runCatching {
            val addresses = listOf(
                ShippingAddressItem(
                    id = "1",
                    isDefault = false,
                    uniqueName = "AA2",
                    name = "Home 2",
                    street = "Example Street 2",
                    state = "NY",
                    city = "New York",
                    country = "USA",
                    phone = "+49 111 234 50 50",
                    fax = "+49 111 234 50 50"
                )
            )
            // The result reports page 1, totalCount 1 and isLastPage true, so a pager stops after
            // the first load.
            AddressListResult(
                items = addresses,
                page = 1,
                totalCount = addresses.size,
                isLastPage = true
            )
        }

    /**
     * Always succeeds with the fixed string "Me".
     */
    override suspend fun getDeliverTo(): Result<String> = Result.success("Me")
}
