/*
 * Checks that, with the router's flag set, the address repository answers from the local source
 * rather than the remote one. The remote source is built over a real service holder only so that
 * the repository can be constructed. The assertions hold only if the local data answers: a fixed
 * deliver-to name and one shipping address. The scope handed to the remote service is cancelled at
 * the end, so nothing it started outlives the test.
 */
package com.sap.ariba.ibx.data.source.address

import app.flow2.ConditionalInvoker
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.OpenApiRequisitionService
import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.NetworkDataHolder
import odata.ODataManagerProvider
import odata.query.ProxyDataProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address screens ask the repository, which hands each call to the source the router picks. */
@RunWith(RobolectricTestRunner::class)
class AddressRepositoryTest {
    @Test
    fun inDemoModeTheDeviceAddressesAnswer() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val services = ODataManagerProvider().apply {
            serviceState = MutableStateFlow(OpenApiRequisitionService(ProxyDataProvider()))
        }
        val remote = RemoteAddressDataSource(RemoteServiceImpl(scope, services, NetworkDataHolder(), Json), DtoMapper(4))
        // Setting the flag to true is what routes the repository's calls to the local source; both
        // expected values depend on it.
        val demo = ConditionalInvoker().apply { flagState.value = true }
        val repository = AddressRepository(LocalAddressDataSource(), remote, demo)

        assertEquals("Me", repository.getDeliverTo().getOrThrow())
        // The mapped unique names must equal a one-element list, so the local data must return
        // exactly this address for these arguments.
        assertEquals(listOf("AA2"), repository.getShippingAddresses(1, 20, "").getOrThrow().items.map { it.uniqueName })
        scope.cancel()
    }
}
