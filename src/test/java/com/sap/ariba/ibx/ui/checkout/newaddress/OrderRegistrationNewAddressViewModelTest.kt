/*
 * Drives the new address view model over a shipping address use case with either the local address
 * source or a delegate whose add returns the item unchanged. savedBy collects the view model's
 * address events on the main dispatcher, drains the looper so the collector is subscribed, saves
 * one address, then drains again, so the returned list holds what that save emitted. Tests check
 * the id an emitted address carries, the fixed id and typed fields in demo mode, and the error
 * state when the stored item comes back without an id.
 */
package com.sap.ariba.ibx.ui.checkout.newaddress

import android.os.Looper
import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import app.requisition2.RequisitionDraftMapper
import app.validation.Validator
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import com.sap.ariba.ibx.data.source.address.AddressDataSource
import com.sap.ariba.ibx.data.source.address.LocalAddressDataSource
import com.sap.ariba.ibx.domain.AdHocAddressIsNotCreatedException
import com.sap.ariba.ibx.domain.usecase.address.ShippingAddressUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import validation.AddressFieldValidators

@RunWith(RobolectricTestRunner::class)
class OrderRegistrationNewAddressViewModelTest {
    private val interceptor = object : ErrorInterceptor {
        override fun onError(error: Throwable) {}
    }
    /**
     * Unconfined, so use-case work starts on the calling thread.
     */
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
    // The validators the app's view-model switch hands the form.
    private val validators = AddressFieldValidators(
        Validator(0), Validator(1), Validator(2), Validator(4), Validator(5), Validator(6), Validator(7), Validator(3)
    )

    /**
     * One view model per call, each with its own source; demo is off unless asked.
     */
    private fun viewModel(source: AddressDataSource, demo: Boolean = false) = OrderRegistrationNewAddressViewModel(
        ShippingAddressUseCase(source, interceptor, dependencies, 0), RequisitionDraftMapper(), validators, demo
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun savedBy(viewModel: OrderRegistrationNewAddressViewModel): List<ShippingAddressItem> {
        val saved = mutableListOf<ShippingAddressItem>()
        // Collects on Main, which only runs when the looper is drained.
        CoroutineScope(Dispatchers.Main).launch { viewModel.addressEventsReadOnly.collect { saved += it } }
        // Drains first so the collector is subscribed before the save emits.
        idle()
        // One address, with a name and a city only.
        viewModel.saveAddress(ShippingAddressItem(name = "Office", city = "Berlin"))
        idle()
        return saved
    }

    @Test
    fun savedAddressReachesTheScreenWithTheIdItWasGiven() {
        // The local source's id reaches the screen.
        assertEquals(listOf("new-id"), savedBy(viewModel(LocalAddressDataSource())).map { it.id })
        // The demo keeps the address as typed, under a fixed id.
        val demo = savedBy(viewModel(LocalAddressDataSource(), demo = true)).single()
        assertEquals("ad-hoc-demo-address", demo.id)
        assertEquals("Berlin", demo.city)
    }

    @Test
    fun anAddressSavedWithoutAnIdIsAnError() {
        // Every member delegates to a local source except adding, which returns the item as
        // passed, without the id the local source gives.
        val noId = object : AddressDataSource by LocalAddressDataSource() {
            override suspend fun addShippingAddress(item: ShippingAddressItem) = Result.success(item)
        }
        val viewModel = viewModel(noId)
        // Nothing reaches the screen.
        assertTrue(savedBy(viewModel).isEmpty())
        // The error state holds the not-created exception instead.
        assertTrue(viewModel.error.value is AdHocAddressIsNotCreatedException)
    }
}
