/*
 * Implements the address operations by passing every call, along with both the local and remote
 * sources, to the router. The choice of which source answers is therefore made by the router, not
 * in this class.
 */
package com.sap.ariba.ibx.data.source.address

import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import app.flow2.ConditionalInvoker

class AddressRepository(
    private val local: LocalAddressDataSource,
    private val remote: RemoteAddressDataSource,
    private val router: ConditionalInvoker
) : AddressDataSource {
    /**
     * Every override passes the same lambda shape, so whichever source is selected receives the
     * caller's arguments unchanged.
     */
    override suspend fun getDefaultAddressFromUserInfo() =
        router.invokeSelected(local, remote) { it.getDefaultAddressFromUserInfo() }

    override suspend fun addShippingAddress(item: ShippingAddressItem) =
        router.invokeSelected(local, remote) { it.addShippingAddress(item) }

    override suspend fun getShippingAddresses(page: Int, pageSize: Int, query: String) =
        router.invokeSelected(local, remote) { it.getShippingAddresses(page, pageSize, query) }

    override suspend fun getDeliverTo() =
        router.invokeSelected(local, remote) { it.getDeliverTo() }
}
