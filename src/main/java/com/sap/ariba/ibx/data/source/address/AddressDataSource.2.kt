package com.sap.ariba.ibx.data.source.address

import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem

/**
 * Each call returns a Result, so failures come back as values rather than exceptions.
 */
interface AddressDataSource {
    suspend fun getAddresses(): Result<List<ShippingAddressItem>>
    suspend fun addAddress(item: ShippingAddressItem): Result<Unit>
    suspend fun updateAddress(id: Int, oldDefaultSortOrder: Int, newDefaultSortOrder: String): Result<Unit>
    suspend fun getDefaultAddress(): Result<ShippingAddressItem>
}
