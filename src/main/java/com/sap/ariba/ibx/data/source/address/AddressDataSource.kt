/*
 * Declares suspend operations for reading, adding and paging shipping addresses and for reading a
 * deliver-to string. Each operation reports success or failure through Result instead of throwing.
 */
package com.sap.ariba.ibx.data.source.address

import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import paging.AddressListResult

interface AddressDataSource {
    suspend fun getDefaultAddressFromUserInfo(): Result<ShippingAddressItem>
    suspend fun addShippingAddress(item: ShippingAddressItem): Result<ShippingAddressItem>
    suspend fun getShippingAddresses(page: Int, pageSize: Int, query: String): Result<AddressListResult<ShippingAddressItem>>
    suspend fun getDeliverTo(): Result<String>
}
