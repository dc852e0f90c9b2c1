/*
 * Exercises the demo address use cases over LocalAddressDataSource, the demo-mode switch over a
 * ConditionalInvoker, and the error reporting of ResultUseCase. Every use case gets the same
 * ErrorInterceptor, which records each error it is given, and Unconfined dispatchers, so the use
 * cases start on the calling thread inside runBlocking. The recorded list lets each test check
 * whether a failure was reported.
 */
package com.sap.ariba.ibx.domain.usecase

import app.errors.ErrorInterceptor
import app.flow2.ConditionalInvoker
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import com.sap.ariba.ibx.data.source.address.LocalAddressDataSource
import com.sap.ariba.ibx.domain.usecase.address.AddShippingAddressParams
import com.sap.ariba.ibx.domain.usecase.address.GetDefaultAddressUseCase
import com.sap.ariba.ibx.domain.usecase.address.GetShippingAddressesParams
import com.sap.ariba.ibx.domain.usecase.address.ShippingAddressUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import paging.AddressListResult

/** The address use cases over the demo source, and how failures reach the error interceptor. */
class DemoUseCasesTest {
    /**
     * Errors in the order the interceptor receives them. JUnit makes a new instance for each test,
     * so each test starts with an empty list.
     */
    private val reported = mutableListOf<Throwable>()
    private val interceptor = object : ErrorInterceptor {
        override fun onError(error: Throwable) { reported += error }
    }
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)

    @Test
    fun demoAddressesAreListedAddedAndDefaulted() = runBlocking {
        val source = LocalAddressDataSource()
        // The same class is built with 1 here and with 0 below, and each instance is called with
        // the matching params type.
        val list = ShippingAddressUseCase(source, interceptor, dependencies, 1)
        // Page 1 of requisition req1's addresses; the demo source gives a single page holding one
        // address, AA2.
        val page = list(GetShippingAddressesParams("req1", 1)).getOrThrow() as AddressListResult<*>
        assertEquals(1, page.page)
        assertTrue(page.isLastPage)
        assertEquals("AA2", (page.items.single() as ShippingAddressItem).uniqueName)

        val add = ShippingAddressUseCase(source, interceptor, dependencies, 0)
        // Adding an address named Office returns it with the id the demo source gives, new-id.
        val added = add(AddShippingAddressParams(ShippingAddressItem(name = "Office"))).getOrThrow() as ShippingAddressItem
        assertEquals("new-id", added.id)

        // The default is AA1, not the listed AA2, so the default is not the first listed address.
        val default = GetDefaultAddressUseCase(source, interceptor, dependencies)().getOrThrow() as ShippingAddressItem
        assertEquals("AA1", default.uniqueName)
        // None of the three calls reported an error.
        assertTrue(reported.isEmpty())
    }

    @Test
    fun demoModeRoutesEveryCallToTheLocalSource() = runBlocking {
        // SetDemoModeUseCase switches the router. invokeSelected then passes the lambda the first
        // argument in demo mode and the second otherwise, and the identity lambda returns it.
        val router = ConditionalInvoker()
        val setDemoMode = SetDemoModeUseCase(router, interceptor, dependencies)
        setDemoMode(DemoParams(true))
        assertEquals("local", router.invokeSelected("local", "remote") { it })
        setDemoMode(DemoParams(false))
        assertEquals("remote", router.invokeSelected("local", "remote") { it })
    }

    @Test
    fun aFailureReachesTheInterceptorUnlessObserved() = runBlocking {
        // A ResultUseCase whose run always fails with one kept exception, so the reported error
        // can be compared by identity.
        val failing = object : com.sap.ariba.ibx.domain.usecase.common.ResultUseCase(Dispatchers.Unconfined, interceptor) {
            val error = IllegalStateException("offline")
            override suspend fun run(): Result<Any?> = Result.failure(error)
        }
        // With isObserve = true the failure is returned but not passed to the interceptor.
        assertTrue(failing(isObserve = true).isFailure)
        assertTrue(reported.isEmpty())
        // The default call returns the failure and also reports the same exception object once.
        assertTrue(failing().isFailure)
        assertSame(failing.error, reported.single())
    }
}
