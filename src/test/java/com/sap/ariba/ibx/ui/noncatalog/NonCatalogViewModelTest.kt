/*
 * Builds NonCatalogViewModel over a local requisition source, a WorkManager-backed cart and
 * Unconfined dispatchers, then drives addToCart and checks what it exposes: itemAdded, events,
 * messages, error, formErrors and the logged actions. Tests that need a different outcome wrap the
 * local source by Kotlin delegation and override only addNonCatalogItem, either to fail or to
 * record the item before passing it on. After each add, the main looper is drained before anything
 * is asserted. Logged actions collect in one list, and JUnit creates a fresh instance for each
 * test, so every test starts with an empty log.
 */
package com.sap.ariba.ibx.ui.noncatalog

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.action.DynatraceLogger
import app.action.Logger2
import app.action.NamedAction
import app.action.NonCatalogItemAddToCartFailed
import app.action.NonCatalogItemAddToCartSuccess
import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import app.requisition2.RequisitionDraftMapper
import app.tasks.TaskScheduler
import app.validation.Validator
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.cart.AddNonCatalogItemParams
import com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartStateUseCase
import com.sap.ariba.ibx.ui.widget.ArrayConfig
import com.sap.ariba.ibx.utils.ItemId
import common.AppDataSource
import idgen.DefaultCartIdGenerator
import inputspec.InputSpecs
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Adding a non-catalog item, the view model built as the app's view-model switch builds it. */
@RunWith(RobolectricTestRunner::class)
class NonCatalogViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * ignoreUnknownKeys lets the app's stored JSON be read even when it holds fields the DTOs
     * don't declare.
     */
    private val requisitions = RequisitionLocalSource(AppDataSource(context, Json { ignoreUnknownKeys = true }))
    /**
     * Swallows every error, so a failure can show up only through the view model's own state and
     * the logger.
     */
    private val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
    private val logged = mutableListOf<NamedAction>()
    /**
     * Records actions in call order; the assertions compare the whole list, so an extra or
     * repeated action fails them.
     */
    private val logger = object : Logger2 { override fun log(action: NamedAction) { logged += action } }
    /**
     * Positional arguments; the last three, left empty here, are the commodity, unit and supplier
     * ids, in the order the third test's expected item shows.
     */
    private val item = NonCatalogItem(
        "Desk lamp", "LED desk lamp", "USD", 2, BigDecimal("19.90"),
        NonCatalogSchemaValueId(), NonCatalogSchemaValueId(), NonCatalogSchemaValueId()
    )

    /**
     * Calling WorkManager.initialize a second time in one process throws, so initialization is
     * guarded. Only the requisition source varies between tests; the cart, validators, logger and
     * mapper are rebuilt identically on each call.
     */
    private fun viewModel(source: RequisitionDataSource): NonCatalogViewModel {
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val cart = LocalCartManager(TaskScheduler(WorkManager.getInstance(context)), DefaultCartIdGenerator())
        return NonCatalogViewModel(
            ObserveCartUseCase(cart, dependencies, interceptor, 1),
            CartOperationsUseCase(source, DynatraceLogger(), interceptor, dependencies),
            CartStateUseCase(source, cart, dependencies, interceptor),
            InputSpecs(Validator(18), Validator(17), Validator(16), Validator(20), Validator(22), Validator(19), Validator(21)),
            logger,
            RequisitionDraftMapper(),
            false
        )
    }

    /**
     * Runs every task queued on the Robolectric main looper, so work posted by addToCart finishes
     * before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anAddedItemIsAnnouncedAndTheScreenIsLeft() {
        val viewModel = viewModel(requisitions)
        // Passing params directly skips the form's validation and goes straight to the source.
        viewModel.addToCart(AddNonCatalogItemParams("", item))
        idle()
        assertTrue(viewModel.itemAdded.value)
        assertTrue(viewModel.events.value is ItemId)
        // The message is an ArrayConfig whose code is a string resource id, resolved here to its
        // text.
        assertEquals("The item was added to the cart.", context.getString((viewModel.messages.t() as ArrayConfig).code))
        // Exactly one success action; a duplicate log entry or an added failure would fail the
        // equality.
        assertEquals(listOf<NamedAction>(NonCatalogItemAddToCartSuccess), logged)
    }

    @Test
    fun aFailedAddIsLoggedAndTheScreenStays() {
        val failure = IllegalStateException("offline")
        val failing = object : RequisitionDataSource by requisitions {
            // Returns a failure without touching the local source, so nothing reaches the cart.
            override suspend fun addNonCatalogItem(item: NonCatalogItem): Result<String> = Result.failure(failure)
        }
        val viewModel = viewModel(failing)
        viewModel.addToCart(AddNonCatalogItemParams("", item))
        idle()
        assertFalse(viewModel.itemAdded.value)
        // The same Throwable instance must reach both the logged action and the view model's error
        // state; single() also requires that exactly one action was logged.
        assertEquals(failure, (logged.single() as NonCatalogItemAddToCartFailed).throwable)
        assertEquals(failure, viewModel.error.value)
    }

    @Test
    fun theFilledFormReachesTheCartAsANonCatalogItemAndAnIncompleteOneShowsItsErrors() {
        val added = mutableListOf<NonCatalogItem>()
        val recording = object : RequisitionDataSource by requisitions {
            override suspend fun addNonCatalogItem(item: NonCatalogItem): Result<String> {
                added += item
                return requisitions.addNonCatalogItem(item)
            }
        }
        val viewModel = viewModel(recording)
        // Resets the form first, so the registered inputs exist before setInputValue writes to
        // them.
        viewModel.onFormReset()
        idle()

        // Nothing typed yet: the tap only shows the form's errors.
        viewModel.addToCart()
        idle()
        assertTrue(added.isEmpty())
        assertFalse(viewModel.formErrors.value.isNullOrEmpty())

        // The values as the screen sets them: typed fields, the stepper's quantity, the pickers' labels and ids.
        viewModel.setInputValue("Desk lamp", "2131362836")
        viewModel.setInputValue("LED desk lamp", "2131362835")
        viewModel.setInputValue(2, "2131362838")
        viewModel.setInputValue("19.90", "2131362837")
        viewModel.setInputValue("Office lighting", R.id.commodity_code.toString())
        viewModel.setInputValue("Each", R.id.unit_of_measure.toString())
        viewModel.setInputValue("Lamp Co", R.id.supplier.toString())
        // The item takes the pickers' ids from these three fields, not from the labels set above.
        // The test never sets the currency, yet the expected item carries USD.
        val commodity = NonCatalogSchemaValueId("C1", "CC")
        val unit = NonCatalogSchemaValueId("EA", "UOM")
        val lampCo = NonCatalogSchemaValueId("S7", "SUP")
        viewModel.commodityCode.value = commodity
        viewModel.unitOfMeasure.value = unit
        viewModel.supplier.value = lampCo
        viewModel.addToCart()
        idle()
        assertEquals(
            listOf(NonCatalogItem("Desk lamp", "LED desk lamp", "USD", 2, BigDecimal("19.90"), commodity, unit, lampCo)),
            added
        )
        assertTrue(viewModel.itemAdded.value)
    }

    @Test
    fun theNameLengthPriceAndQuantityRulesHoldTheItemBackWithTheirMessages() {
        val added = mutableListOf<NonCatalogItem>()
        val recording = object : RequisitionDataSource by requisitions {
            override suspend fun addNonCatalogItem(item: NonCatalogItem): Result<String> {
                added += item
                return requisitions.addNonCatalogItem(item)
            }
        }
        val viewModel = viewModel(recording)
        viewModel.onFormReset()
        idle()
        viewModel.setInputValue("Desk lamp", "2131362836")
        viewModel.setInputValue("LED desk lamp", "2131362835")
        viewModel.setInputValue("Office lighting", R.id.commodity_code.toString())
        viewModel.setInputValue("Each", R.id.unit_of_measure.toString())
        viewModel.setInputValue("Lamp Co", R.id.supplier.toString())

        // The one field the add tap reports, as the form shows its message.
        fun rejected(price: String, quantity: Int): String {
            viewModel.setInputValue(price, "2131362837")
            viewModel.setInputValue(quantity, "2131362838")
            viewModel.addToCart()
            idle()
            return context.getString(viewModel.formErrors.value!!.single().validate().messageResId)
        }
        assertEquals("The price must be greater than zero.", rejected("0.00", 1))
        // A comma as decimal separator is not parsed as a number.
        assertEquals("Enter a number.", rejected("12,50", 1))
        assertEquals("The price is too high.", rejected("1000000000000", 1))
        assertEquals("The quantity must be at least 1.", rejected("19.90", 0))
        assertEquals("The quantity can be at most 99999.", rejected("19.90", 100000))
        // 101 characters in the field that takes the name is one past the accepted length, as the
        // 100-character value below shows.
        viewModel.setInputValue("L".repeat(101), "2131362836")
        assertEquals("The text is too long.", rejected("19.90", 1))
        viewModel.setInputValue("L".repeat(100), "2131362836")
        // None of the rejected taps reached the source.
        assertTrue(added.isEmpty())

        // The price is still "19.90" from the last rejected call, so 99999, the upper quantity
        // bound, and a 100-character name together make a valid item.
        viewModel.setInputValue(99999, "2131362838")
        viewModel.addToCart()
        idle()
        assertEquals(99999, added.single().quantity)
    }
}
