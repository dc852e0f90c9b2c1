/*
 * Assembles the line item screen as the app does. One cart manager and one SavedStateHandle are
 * shared by the line item view model, the accounting view model and the combined screen view model
 * that wraps both, all over a local requisition source backed by app assets. Each test starts with
 * open(), which loads the section and builds the form before draining the main looper. Tests then
 * drive one of the view models and check the accounting UI data, the combined form snapshot or the
 * requisition kept in the local source. Two tests render the section in an activity and click
 * through its semantics nodes and its picker dialog.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.action.Logger2
import app.action.NamedAction
import app.errors.ErrorInterceptor
import app.persona.UserRights
import app.persona.UserSessionState
import app.player.base.UseCaseDependencies
import app.screen.ResultContentState
import app.tasks.TaskScheduler
import cartstate.CartLoaded
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.MetadataType
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.domain.RequisitionCannotBeUpdatedError
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.domain.mapper.GetRequisitionFieldsMetadataUseCase
import com.sap.ariba.ibx.domain.mapper.MultiTypeMapper
import com.sap.ariba.ibx.domain.securestore.FieldSchemaProvider
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.usecase.accounting.GetAccountingListPickerValuesUseCase
import com.sap.ariba.ibx.domain.usecase.accounting.GetAccountingOptionsUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase
import com.sap.ariba.ibx.domain.usecase.checkout.CheckoutUseCases
import com.sap.ariba.ibx.domain.usecase.checkout.UpdateLineItemUseCase
import com.sap.ariba.ibx.domain.usecase.securestore.SecureStoreAccessUseCase
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.CombinedLineItemDetailsViewModel
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.EditableState
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.IncreaseQuantity
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsEvent
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.ShowSnackbarEvent
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsArguments
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsViewModel
import com.sap.ariba.ibx.ui.picker.compose.pickerSelectionText
import com.sap.ariba.ibx.ui.nodes
import com.sap.ariba.ibx.user.Persona
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.text
import common.AppDataSource
import idgen.DefaultCartIdGenerator
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The accounting section of the checkout's line item screen, its view models built as the view-model switch builds them:
 * its fields, a chooser picked through the schema picker, and the screen's saves and messages.
 */
@RunWith(RobolectricTestRunner::class)
class AccountingViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One asset-backed data source feeds both the requisition source and the field schema
     * provider.
     */
    private val assets = AppDataSource(context, Json { ignoreUnknownKeys = true })
    private val requisitions = RequisitionLocalSource(assets)
    private val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
    /**
     * Unconfined dispatchers start use-case work on the calling thread, so a drained main looper
     * leaves little pending.
     */
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
    private val logger = object : Logger2 { override fun log(action: NamedAction) {} }

    /**
     * A property, so JUnit 4's new instance per test gives each test a fresh requisition even
     * where a test mutates it.
     */
    private val open = RequisitionItem(
        requisitionID = "PR3", version = 2, status = RequisitionStatus.COMPOSING,
        productSet = listOf(ProductLineItem(baseId = "L1", title = "Office chair", quantity = 1).apply {
            // The demo accounting fields, looked up below by the keys "AccountAssignment" and
            // "CostCenter".
            accountingFields = RequisitionLocalSource.demoAccountingFields()
        })
    )

    /**
     * The line item screen's two forms, as the switch builds them, opened as the screen opens them; [metadata]: the
     * checkout's metadata of the line's own fields.
     */
    private fun open(metadata: List<FieldMetadata> = emptyList()): Pair<CombinedLineItemDetailsViewModel, AccountingViewModel> {
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val cart = LocalCartManager(TaskScheduler(WorkManager.getInstance(context)), DefaultCartIdGenerator())
        cart.setState(CartLoaded(open))
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(Persona.BUYER, true)) }
        // Default empty metadata leaves the line's own fields unchecked; one test passes metadata
        // to make the form invalid.
        val saved = SavedStateHandle(mapOf("data" to LineItemDetailsArguments("L1", metadata)))
        val lineItem = LineItemDetailsViewModel(
            CartOperationsUseCase(2, dependencies, cart, requisitions, interceptor), session,
            AribaRealmPreferences(context.getSharedPreferences("realm", 0), Provider { true }), cart, logger, saved
        )
        // Takes the same cart and saved state handle as the line item view model, so both read the
        // same line L1.
        val accounting = AccountingViewModel(
            true, true,
            GetRequisitionFieldsMetadataUseCase(
                MultiSourceUseCase(SecureStoreAccessUseCase(interceptor, dependencies, FieldSchemaProvider(assets), logger, 0), interceptor, dependencies),
                MultiTypeMapper(DtoMapper(12), DtoMapper(13), DtoMapper(3), DtoMapper(2)), interceptor, dependencies
            ),
            GetAccountingListPickerValuesUseCase(logger, CheckoutUseCases(1, dependencies, cart, requisitions, interceptor), interceptor, dependencies),
            GetAccountingOptionsUseCase(requisitions, interceptor, dependencies, 0),
            GetAccountingOptionsUseCase(requisitions, interceptor, dependencies, 1),
            DtoMapper(14), logger, cart, saved
        )
        // Wraps both view models; the form, saves and snackbar messages the tests check all go
        // through this one.
        val screen = CombinedLineItemDetailsViewModel(
            lineItem, accounting,
            UpdateLineItemUseCase(requisitions, cart, logger, interceptor, dependencies),
            CheckoutUseCases(0, dependencies, cart, requisitions, interceptor),
            EditableState(true), session, cart, logger, saved
        )
        // What the screen does when it opens: load the section, then build the form.
        accounting.initViewModel()
        screen.popFormResetQueue()
        // Lets the loads posted to the main thread finish, so callers get a section already
        // showing content.
        shadowOf(Looper.getMainLooper()).idle()
        return screen to accounting
    }

    /**
     * Throws a cast error, failing the test, when the section is not showing content.
     */
    private fun AccountingViewModel.shown() = (uiState.value as ResultContentState).data as AccountingUiData

    @Test
    fun theLinesAccountingFieldsShowAndAnEditedOneIsSentAsAChangedDetailField() {
        val (screen, accounting) = open()

        val shown = accounting.shown()
        // Only fields that got metadata are compared, in their shown order.
        assertEquals(
            listOf("Account Assignment" to "AccountAssignment", "Cost Center" to "CostCenter"),
            shown.accountingFields.filter { it.metadata != null }.map { it.field.label to it.metadata?.fieldName }
        )
        // Each field with metadata also got a form input, which the edits below rely on.
        assertTrue(shown.accountingFields.filter { it.metadata != null }.all { it.formInput != null })
        assertEquals(false, shown.isBusy())

        // The edit goes through the combined screen, keyed by the field's name from its metadata.
        screen.setInputValue("2000", "CostCenter")
        shadowOf(Looper.getMainLooper()).idle()

        // The changed key lands in the detail flow only; the summary flow stays empty.
        assertEquals(setOf("CostCenter"), accounting.accountingDetailsFlow.value)
        assertEquals(emptySet<String>(), accounting.accountingSummaryFlow.value)
        // After an edit the section reports busy, the reverse of its state right after opening.
        assertTrue(accounting.shown().isBusy())
        assertTrue(screen.isFormChanged.value)
        // The form snapshot holds the typed value under the same key.
        assertEquals("2000", screen.getFormSnapshot().getValue("CostCenter"))
    }

    @Test
    fun searchingAChooserLoadsItsCategoriesAndFindsTheOptionById() {
        val (_, accounting) = open()
        // Taken from the requisition, not from the view model, so the field passed in is the
        // line's own data.
        val field = open.productSet.single().accountingFields.first { it.key == "AccountAssignment" }

        // Searching with "DEF" loads that chooser's options.
        accounting.updateSearchTerm(field, "DEF")
        shadowOf(Looper.getMainLooper()).idle()

        // Throws if no picker entry exists under the key.
        val chooser = accounting.shown().pickerFields.getValue("AccountAssignment") as ChooserUiData
        assertEquals("DEF", chooser.searchTerm)
        assertEquals("ID", chooser.selected?.id)
        // Exactly one option matches and the list has stopped loading.
        assertEquals(listOf("DEF (Internal Order)"), chooser.pickerData.listPickerItems.map { it.value })
        assertEquals(false, chooser.pickerData.isListPickerLoading)
    }

    @Test
    fun savingThePickedAccountAssignmentUpdatesTheLineAndReportsSaved() {
        // Present in the source, so the update goes through, unlike the failing tests.
        requisitions.requisitions += open
        val (screen, accounting) = open()
        val field = open.productSet.single().accountingFields.first { it.key == "AccountAssignment" }
        // The two callbacks record which way the save ended.
        var saved = false
        var failure: Throwable? = null

        accounting.updateSelectedState(field, CustomFieldPickerValue("DEF", "DEF (Internal Order)"))
        // Success and failure callbacks; exactly one is expected to run.
        screen.save({ saved = true }, { failure = it })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, failure)
        assertTrue(saved)
        // Read back from the source, not the cart, so this checks what was stored.
        val line = requisitions.requisitions.first { it.requisitionID == "PR3" }.productSet.single()
        assertEquals("DEF (Internal Order)", line.accountingFields.first { it.key == "AccountAssignment" }.value)
    }

    @Test
    fun aFailedSaveReportsTheErrorAndLeavesTheLineAsItWas() {
        // The requisition is not in the source, so the back end refuses the update.
        val (screen, accounting) = open()
        val field = open.productSet.single().accountingFields.first { it.key == "AccountAssignment" }
        var saved = false
        var failure: Throwable? = null
        // The value before the pick, compared again once the save has failed.
        val before = accounting.findFormInput("AccountAssignment")!!.second.currentValue

        accounting.updateSelectedState(field, CustomFieldPickerValue("DEF", "DEF (Internal Order)"))
        screen.save({ saved = true }, { failure = it })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, saved)
        // The failure callback gets the refusal's own error type.
        assertTrue(failure is RequisitionCannotBeUpdatedError)
        // The pick's own save (queued as it was made) failed too: the field has its old value back, the section
        // its fields again.
        assertEquals(before, accounting.findFormInput("AccountAssignment")!!.second.currentValue)
        assertEquals(false, accounting.shown().isFormChanged)
        // The shared requisition still has its demo value.
        assertEquals("ABC (ABC=Cost Center)", open.productSet.single().accountingFields.first { it.key == "AccountAssignment" }.value)
    }

    @Test
    fun aForceRefreshPickOnAnInvalidLineStaysUnsavedAndTheSectionLeavesItsLoading() {
        // Present in the source, so a pick that stays unsaved is due to the invalid form, not a
        // refusal.
        requisitions.requisitions += open
        // The line's own supplier part number is too long: the screen's form is invalid, the section's own fields are not.
        val partNumber = "Description.SupplierPartNumber"
        // 256 nines make a free-text value the form rejects once metadata covers the field.
        open.productSet.single().lineItemFields = listOf(CustomField(partNumber, "9".repeat(256), CustomFieldType.FreeText, baseId = "P1", isEditable = true))
        // The metadata names the part number field, so the form validates it.
        val (screen, accounting) = open(listOf(FieldMetadata(CustomFieldType.FreeText, "Part", partNumber, false, false, false, MetadataType.LineItem)))
        val field = open.productSet.single().accountingFields.first { it.key == "AccountAssignment" }

        accounting.updateSelectedState(field, CustomFieldPickerValue("DEF", "DEF (Internal Order)"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, screen.getFormSnapshot().isValid)
        // Content again, not stuck loading after the pick.
        assertTrue(accounting.uiState.value is ResultContentState)
        // The pick is kept on the input even though it was not saved.
        assertEquals("DEF (Internal Order)", (accounting.findFormInput("AccountAssignment")!!.second.currentValue as CustomFieldPickerValue).value)
        val line = requisitions.requisitions.first { it.requisitionID == "PR3" }.productSet.single()
        // The stored line still has its demo value.
        assertEquals("ABC (ABC=Cost Center)", line.accountingFields.first { it.key == "AccountAssignment" }.value)
    }

    @Test
    fun aRefusedQuantityChangeOfTheLineShowsItsMessage() {
        // The requisition is not in the source, so the back end refuses the change.
        val (screen, _) = open()
        val events = mutableListOf<LineItemDetailsEvent?>()
        // Records every message the combined screen emits from now on.
        CoroutineScope(Dispatchers.Unconfined).launch { screen.messageState.collect { events += it } }

        // An increase from quantity 1 that the source cannot apply.
        screen.lineItemDetailsViewModel.changeItemQuantity(1, IncreaseQuantity.INCREASE)
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one snackbar, carrying the item details error string.
        assertEquals(listOf(R.string.saving_item_details_error), events.map { (it as ShowSnackbarEvent).type.messageResId })
        assertEquals(1, open.productSet.single().quantity)
    }

    /**
     * Clicks the first node that matches and has a click action; throws if none does.
     */
    private fun List<SemanticsNode>.click(predicate: (SemanticsNode) -> Boolean) =
        first { predicate(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Runs the main looper, frames included (the dialog lays its rows out on a frame), until [condition] holds (the
     * categories load on an IO thread), at most ~5 s.
     */
    private fun idleUntil(condition: () -> Boolean) {
        // After 100 rounds it returns without failing, so the assertion after each call is what
        // reports a timeout.
        repeat(100) {
            // Advances the looper's clock, which runs due frames and posted work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            // A real pause, giving the IO thread time to deliver.
            Thread.sleep(50)
        }
    }

    @Test
    fun aChooserFieldOpensItsPickerWhichLoadsItsOptionsAndThePickedOneGoesToTheFieldsInput() {
        requisitions.requisitions += open // the pick is saved at once (a force-refresh field)
        val (_, accounting) = open()
        // Renders only the accounting section in a Robolectric activity.
        val activity = composeInActivity { AccountingSection(accounting) }
        val texts = nodes(activity.window.decorView).map { it.text() }
        // Either label form passes, with or without the required star.
        assertTrue(texts.toString(), "Account Assignment*" in texts || "Account Assignment" in texts)
        assertTrue(texts.toString(), "ABC (ABC=Cost Center)" in texts)

        // Tapping the field opens the picker, which asks for its first page of options.
        nodes(activity.window.decorView).click { it.config.getOrNull(SemanticsProperties.TestTag) == "AccountAssignment" }
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(nodes(activity.window.decorView).map { it.text() }.toString(), ShadowDialog.getLatestDialog()?.isShowing == true)
        // A lambda so each call reads the dialog's nodes afresh as its rows change.
        val picker = { nodes(ShadowDialog.getLatestDialog().window!!.decorView) }
        idleUntil { picker().any { it.text() == "DEF (Internal Order)" } }
        assertTrue(picker().map { it.text() }.toString() + accounting.uiData.value.contentState, picker().any { it.text() == "DEF (Internal Order)" })
        // Null until the field's input holds a picker value.
        val picked = { (accounting.findFormInput("AccountAssignment")?.second?.currentValue as? CustomFieldPickerValue)?.value }
        // Rows are matched by a child's text, since the clickable node wraps the text node.
        picker().click { it.children.any { child -> child.text() == "DEF (Internal Order)" } }
        idleUntil { picked() == "DEF (Internal Order)" }
        // The done button closes the picker; the pick stays on the field's input, which the
        // line item screen saves (a force-refresh field).
        picker().click { it.children.any { child -> child.text() == "Done" } || it.text() == "Done" }
        // Waits until the latest dialog has closed.
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }

        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
        assertEquals("DEF (Internal Order)", picked())
    }

    @Test
    fun aPickersFieldShowsItsSelectedOptionsTextsOrNothingWhenNoneHasAText() {
        // Turns each picked value into its display text.
        val producer = { value: CustomFieldPickerValue -> value.toDisplayValue(context) }
        // A value with empty texts counts as none, same as an empty set.
        assertEquals(null, pickerSelectionText(setOf(CustomFieldPickerValue("", "")), producer))
        assertEquals(null, pickerSelectionText(emptySet(), producer))
        // Texts are joined with a comma in set order, which setOf keeps as inserted.
        assertEquals(
            "ABC (Cost Center), DEF (Internal Order)",
            pickerSelectionText(setOf(CustomFieldPickerValue("ABC", "ABC (Cost Center)"), CustomFieldPickerValue("DEF", "DEF (Internal Order)")), producer)
        )
    }
}
