/*
 * Tests the checkout view model built by hand from real local parts over the demo asset data: a
 * LocalCartManager scheduling through WorkManager, a RequisitionLocalSource read from the assets,
 * and use cases run on unconfined dispatchers. Each test puts the shared `open` requisition into
 * the cart (and, for a submit, into the requisition source), builds the view model with
 * `checkout`, starts its cart observers and idles Robolectric's main looper so work posted there
 * runs. The `submit` helper follows the screen's order: observers first, then the form snapshot,
 * `placeOrder`, and the confirm dialog's positive action. Tests read the outcome from the mutated
 * `open`, the cart's state and the view model's flows.
 */
package com.sap.ariba.ibx.ui.checkout

import android.content.Context
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.action.Logger2
import app.action.NamedAction
import app.attachment.AttachmentStorage
import app.attachment3.AttachmentUploadManager
import app.checkout.state.Cart
import app.checkout.state.CartListItem
import app.errors.ErrorInterceptor
import app.persona.UserRights
import app.persona.UserSessionState
import app.player.base.UseCaseDependencies
import app.requisition2.RequisitionDraftMapper
import app.tasks.TaskScheduler
import app.screen.ResultContentState
import app.screen.UiState
import app.validation.Validator
import cartstate.CartEmpty
import cartstate.CartLoaded
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.attachment.LocalAttachmentDataSource
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.domain.SubmitRequisitionError
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.domain.mapper.GetRequisitionFieldsMetadataUseCase
import com.sap.ariba.ibx.domain.mapper.MultiTypeMapper
import com.sap.ariba.ibx.domain.usecase.DeleteAttachmentUseCase
import com.sap.ariba.ibx.domain.usecase.GetLastOpenRequisitionUseCase
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.securestore.FieldSchemaProvider
import com.sap.ariba.ibx.domain.usecase.securestore.SecureStoreAccessUseCase
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartStateUseCase
import com.sap.ariba.ibx.domain.usecase.checkout.CheckoutUseCases
import com.sap.ariba.ibx.user.Persona
import common.AppDataSource
import crash.ThrowableCrashReport
import draftinput.FormInputs
import idgen.DefaultCartIdGenerator
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The checkout's submit over the demo requisition source, the view model built as the view-model switch builds it. */
@RunWith(RobolectricTestRunner::class)
class OrderRegistrationViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * With `ignoreUnknownKeys`, asset JSON may carry fields the DTOs do not declare without
     * failing to parse.
     */
    private val assets = AppDataSource(context, Json { ignoreUnknownKeys = true })
    private val requisitions = RequisitionLocalSource(assets)
    /**
     * Ignores every error it is handed, so failures are checked through the view model's `error`
     * state instead.
     */
    private val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
    /**
     * Unconfined runs each coroutine on the calling thread until it first suspends, so use-case
     * work happens inside the test's own calls.
     */
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
    private val logger = object : Logger2 { override fun log(action: NamedAction) {} }
    /**
     * Starts at version 2 and COMPOSING with a single product line; a successful submit is
     * expected to raise the version to 3 and the status to SUBMITTED, and the cart size to show 1.
     */
    private val open = RequisitionItem(
        requisitionID = "PR3", name = "Office chairs", version = 2, status = RequisitionStatus.COMPOSING,
        productSet = listOf(ProductLineItem())
    )

    private fun cart(): LocalCartManager {
        // `WorkManager.initialize` throws if WorkManager is already initialized, so it is only
        // called when it is not.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        return LocalCartManager(TaskScheduler(WorkManager.getInstance(context)), DefaultCartIdGenerator())
    }

    private fun checkout(cart: LocalCartManager): OrderRegistrationViewModel {
        // The session holds the demo user with buyer rights before the view model reads it.
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(Persona.BUYER, true)) }
        // Mode 0 is MODE_PRIVATE; the preferences live in the shared-preferences file "realm".
        val preferences = AribaRealmPreferences(context.getSharedPreferences("realm", 0), Provider { true })
        return OrderRegistrationViewModel(
            session,
            ObserveCartUseCase(cart, dependencies, interceptor, 2),
            ObserveCartUseCase(cart, dependencies, interceptor, 1),
            GetLastOpenRequisitionUseCase(dependencies, requisitions, interceptor),
            CartStateUseCase(requisitions, cart, dependencies, interceptor),
            AttachmentUploadManager(Json, AttachmentStorage(context), TaskScheduler(WorkManager.getInstance(context)), cart, DefaultCartIdGenerator()),
            CartOperationsUseCase(1, dependencies, cart, requisitions, interceptor),
            GetRequisitionFieldsMetadataUseCase(
                MultiSourceUseCase(SecureStoreAccessUseCase(interceptor, dependencies, FieldSchemaProvider(assets), logger, 0), interceptor, dependencies),
                MultiTypeMapper(DtoMapper(12), DtoMapper(13), DtoMapper(3), DtoMapper(2)),
                interceptor,
                dependencies
            ),
            DeleteAttachmentUseCase(LocalAttachmentDataSource(), preferences, logger, interceptor, dependencies),
            RequisitionDraftMapper(),
            ThrowableCrashReport(Validator(15)),
            CheckoutUseCases(1, dependencies, cart, requisitions, interceptor),
            logger,
            preferences,
            true, true, true, false
        )
    }

    /**
     * Submits [requisitionId]'s draft from the checkout as the screen does: observe the cart, build the form, place the
     * order from the form's values, then confirm the dialog.
     */
    private fun submit(checkout: OrderRegistrationViewModel, requisitionId: String): List<RequisitionSentSuccess> {
        // The cart observers must run before the form snapshot is taken, or the form would not yet
        // hold the cart's requisition.
        checkout.observeCart()
        checkout.observeCartState()
        checkout.popFormResetQueue()
        // Runs the main-looper tasks the observers posted, so the form is built before the draft
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialogs = mutableListOf<Any?>()
        val sent = mutableListOf<RequisitionSentSuccess>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Both collectors start before `placeOrder`, so events emitted during it and during the
        // confirmation are caught as they happen.
        scope.launch { checkout.eventFlowView.collect { dialogs += it } }
        scope.launch { checkout.submitResultEvents.collect { sent += it } }
        // The draft uses the form's values with currency USD, `open`'s version 2 and the given id,
        // which need not be `open`'s: the failure test passes "PR9".
        val draft = checkout.draftMapper.buildRequisitionDraft(
            checkout.getFormSnapshot(), FormInputs("USD", open.version, requisitionId)
        )
        // The cart handed over is built from `open`'s own lines, so it has exactly one item.
        runBlocking { checkout.placeOrder(draft, Cart(items = open.productSet.map { CartListItem(it) }), open) }
        // Nothing is sent before the user confirms.
        assertEquals(RequisitionStatus.COMPOSING, open.status)
        // `single()` also asserts that exactly one event reached the view, and that it is the
        // submit dialog.
        val dialog = dialogs.single() as ShowSubmitRequisitionDialogWithCost
        // The form's title input holds the requisition's name.
        assertEquals("Office chairs", dialog.cartName)
        // Confirms the dialog; the following idle lets the submission's main-thread work finish
        // before `sent` is returned.
        dialog.positiveAction()
        shadowOf(Looper.getMainLooper()).idle()
        return sent
    }

    @Test
    fun confirmingTheSubmitDialogSubmitsTheCartAndOpensTheRequisition() {
        // The source must hold PR3 for the submit to find it.
        requisitions.requisitions += open
        val cart = cart().apply { setState(CartLoaded(open)) }
        val checkout = checkout(cart)

        val sent = submit(checkout, "PR3")

        // The submit moves `open` itself from COMPOSING to SUBMITTED and from version 2 to 3.
        assertEquals(RequisitionStatus.SUBMITTED, open.status)
        assertEquals(3, open.version)
        // On success the cart is emptied, and exactly one success event names PR3 with catalog
        // items.
        assertEquals(CartEmpty, cart.state.value)
        assertEquals(listOf(RequisitionSentSuccess("PR3", CartItemsType.CATALOG_ITEMS)), sent)
        assertTrue(checkout.isRequisitionSubmitted.value)
        assertEquals(false, checkout.isPending.value)
    }

    @Test
    fun theCartsDownloadedAttachmentIsListedAndItsDeleteRemovesItFromTheCart() {
        val quote = AttachmentItem("A1", "quote.pdf", "application/pdf")
        // Set on `open` before the cart is loaded, so the loaded requisition lists the attachment.
        open.attachmentSet = listOf(quote)
        val cart = cart().apply { setState(CartLoaded(open)) }
        val checkout = checkout(cart)
        // Downloaded before: its file is kept under the requisition.
        checkout.fileManager.fileManager.getAttachmentFile("PR3", quote).apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        // FileProvider keeps each authority's roots statically: an earlier test's data folder goes.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val states = mutableListOf<UiState>()
        // Records every UI state; the assertions read only the latest one.
        CoroutineScope(Dispatchers.Unconfined).launch { checkout.uiState.collect { states += it } }
        checkout.observeCart()
        shadowOf(Looper.getMainLooper()).idle()
        // Re-reads the latest state on each call, so after the delete it shows the list as it is
        // then.
        val shown = { ((states.last() as ResultContentState).data as OrderRegistrationUiData).attachmentUiState }
        assertTrue(shown().isVisible)
        assertEquals(listOf("quote.pdf"), shown().attachments.map { it.headline.toString() })

        // The list's delete: gone from the cart's requisition and from the list.
        checkout.deleteAttachment(shown().attachments.single())
        // Lets the delete's main-thread work finish before the cart and the list are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The attachment is removed from the cart's requisition as well as from the shown list.
        assertEquals(emptyList<AttachmentItem>(), (cart.state.value as CartLoaded).requisitionItem.attachmentSet)
        assertEquals(emptyList<Any>(), shown().attachments)
    }

    @Test
    fun theCheckoutShowsTheCartOnceItObservesIt() {
        // Only the cart is loaded; the source is not seeded, since nothing is submitted here.
        val cart = cart().apply { setState(CartLoaded(open)) }
        val checkout = checkout(cart)
        val states = mutableListOf<UiState>()
        CoroutineScope(Dispatchers.Unconfined).launch { checkout.uiState.collect { states += it } }

        // What the screen does once its state is idle.
        checkout.observeCart()
        checkout.observeCartState()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = (states.last() as ResultContentState).data as OrderRegistrationUiData
        assertEquals(open.productSet, shown.cartItems)
        // One, from `open`'s single product line.
        assertEquals(1, shown.cartSize)
        assertEquals(false, shown.isRequisitionSubmitted)
    }

    @Test
    fun aFailedSubmitKeepsTheCartAndShowsTheError() {
        // Only PR3 is seeded, while the submit asks for PR9, so the submission fails.
        requisitions.requisitions += open
        val cart = cart().apply { setState(CartLoaded(open)) }
        val checkout = checkout(cart)

        val sent = submit(checkout, "PR9")

        // No success event is emitted, the cart keeps `open`, and the error is a
        // SubmitRequisitionError.
        assertEquals(emptyList<RequisitionSentSuccess>(), sent)
        assertEquals(CartLoaded(open), cart.state.value)
        assertTrue(checkout.error.value is SubmitRequisitionError)
        assertEquals(false, checkout.isRequisitionSubmitted.value)
        assertEquals(false, checkout.isPending.value)
    }
}
