/*
 * Tests the requisition details view model over the demo asset-backed requisition source, with
 * use-case work on unconfined dispatchers so it runs on the calling thread. Each test adds a
 * RequisitionItem to the shared local source's list and builds the view model through the details
 * helper. It collects uiState into a list before calling refresh, then idles the Robolectric main
 * looper so posted work finishes before the assertions. The failing-load test wraps the same
 * source so that setRequisitionType fails. The withdraw and delete test reads the shared list back
 * to see the status change and the removal.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.action.Logger2
import app.action.NamedAction
import app.attachment.AttachmentStorage
import app.attachment3.AttachmentUploadManager
import app.errors.ErrorInterceptor
import app.persona.UserRights
import app.persona.UserSessionState
import app.player.base.UseCaseDependencies
import app.requisition.ui.HeaderItem
import app.requisition.ui.KeyValueType
import app.requisition.ui.MetadataItem
import app.tasks.TaskScheduler
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.domain.mapper.GetRequisitionFieldsMetadataUseCase
import com.sap.ariba.ibx.domain.mapper.MultiTypeMapper
import com.sap.ariba.ibx.domain.securestore.FieldSchemaProvider
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.usecase.RequisitionUseCase
import com.sap.ariba.ibx.domain.usecase.securestore.SecureStoreAccessUseCase
import com.sap.ariba.ibx.user.Persona
import common.AppDataSource
import idgen.DefaultCartIdGenerator
import java.io.IOException
import android.os.Looper
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opening a requisition's details, withdrawing and deleting it, over the demo sources, the view model built as the
 * view-model switch builds it.
 */
@RunWith(RobolectricTestRunner::class)
class RequisitionDetailsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * ignoreUnknownKeys lets the asset JSON carry fields the DTOs do not declare without decoding
     * failing.
     */
    private val assets = AppDataSource(context, Json { ignoreUnknownKeys = true })
    /**
     * Shared by every use case the helper builds and by the assertions; tests add items to its
     * requisitions list directly and read back what the view model changed there.
     */
    private val requisitions = RequisitionLocalSource(assets)
    /**
     * Discards every error it receives, so the failing-load test checks the view model's own error
     * value instead.
     */
    private val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
    /**
     * Both dispatchers are Unconfined, so a use case's coroutine starts on the caller's thread
     * without a dispatch hop.
     */
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
    private val logger = object : Logger2 { override fun log(action: NamedAction) {} }

    /**
     * Builds the view model with the same argument layout for every test; only the data source may
     * be swapped, as the failing-load test does.
     */
    private fun details(requisitionId: String, source: RequisitionDataSource = requisitions): RequisitionDetailsViewModel {
        // WorkManager refuses a second initialization, so initialize is called only when no
        // instance exists yet.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val tasks = TaskScheduler(WorkManager.getInstance(context))
        // The session holds the demo user as a BUYER persona with the rights flag set to true.
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(Persona.BUYER, true)) }
        // Every RequisitionUseCase shares the source and differs only by its Int argument; the
        // calls below pass 2, 0, 4 and 1 in the constructor's parameter order.
        fun requisitionUseCase(kind: Int) = RequisitionUseCase(source, interceptor, dependencies, kind)
        // The requisition id reaches the view model only through the "data" entry of the
        // SavedStateHandle, paired with RequisitionType.BUYER.
        return RequisitionDetailsViewModel(
            requisitionUseCase(2),
            GetRequisitionFieldsMetadataUseCase(
                MultiSourceUseCase(SecureStoreAccessUseCase(interceptor, dependencies, FieldSchemaProvider(assets), logger, 0), interceptor, dependencies),
                MultiTypeMapper(DtoMapper(12), DtoMapper(13), DtoMapper(3), DtoMapper(2)),
                interceptor,
                dependencies
            ),
            requisitionUseCase(0),
            requisitionUseCase(4),
            requisitionUseCase(1),
            logger,
            AttachmentUploadManager(Json, AttachmentStorage(context), tasks, LocalCartManager(tasks, DefaultCartIdGenerator()), DefaultCartIdGenerator()),
            session,
            SavedStateHandle(mapOf("data" to RequisitionDetailsArguments(requisitionId, RequisitionType.BUYER))),
            false, false, true, false, false, false
        )
    }

    @Test
    fun openingARequisitionShowsItWithItsApprovalPreviewAndItsFilledHeaderFieldsReadOnly() {
        // Three header fields; the blank Description should give no row, so two rows are expected
        // below.
        requisitions.requisitions += RequisitionItem(
            requisitionID = "PR1", name = "Desk lamps", status = RequisitionStatus.SUBMITTED,
            productSet = listOf(ProductLineItem()),
            headerFields = listOf(
                CustomField("Name", "Desk lamps", CustomFieldType.FreeText, isEditable = true),
                CustomField("BillTo", "Main office", CustomFieldType.PickList, isEditable = true),
                // A blank field is left out.
                CustomField("Description", "", CustomFieldType.FreeText)
            )
        )
        val details = details("PR1")
        val states = mutableListOf<UiState>()
        // Collection starts before refresh, so the intermediate loading state is recorded and not
        // only the final one; with Unconfined, collect starts at once.
        CoroutineScope(Dispatchers.Unconfined).launch { details.uiState.collect { states += it } }

        // What the screen does on resume.
        details.refresh()
        // Runs the main-looper tasks that refresh posted, so states holds the finished result.
        shadowOf(Looper.getMainLooper()).idle()

        // Loading until the requisition is there, then the requisition itself.
        assertTrue(states.toString(), states.any { it is LoadingContentState })
        // The cast throws if the last state is not a result, which fails the test when loading
        // never completed.
        val shown = (states.last() as ResultContentState).data as RequisitionDetailsUiData
        assertEquals("Desk lamps" to "PR1", shown.requisition.name to shown.requisition.requisitionID)
        // One ProductLineItem in productSet gives a count of 1.
        assertEquals(1, shown.lineItemCount)
        // Submitted and waiting on the second of three approvers: the preview shows that step.
        assertTrue(shown.isApprovalFlowVisible && shown.approvalFlowPreview!!.renderable)
        // A submitted requisition can be withdrawn from the toolbar.
        assertEquals(OneActionMenu(WithdrawAction.WITHDRAW), shown.toolbarMenu)

        // loadInputs suspends, so runBlocking waits for it; the list starts with one HeaderItem
        // followed by a MetadataItem per shown field.
        val inputs = runBlocking { details.loadInputs() }
        assertEquals(R.string.basic_information, (inputs.first() as HeaderItem).descriptionResId)
        val rows = inputs.drop(1).map { it as MetadataItem }
        // Three header fields minus the blank Description leave Name and BillTo, in their declared
        // order.
        assertEquals(listOf("Name" to "Desk lamps", "BillTo" to "Main office"), rows.map { it.metadata.fieldName to it.value })
        // The details screen shows the fields, it does not edit them.
        assertTrue(rows.all { it.extra is KeyValueType })
    }

    @Test
    fun aRequisitionThatFailsToLoadGivesAnEmptyFormAndTheError() {
        // The requisition's fetch fails, as offline.
        val offline = object : RequisitionDataSource by requisitions {
            // Delegates everything to the local source except this call, which returns a failed
            // Result carrying an IOException.
            override suspend fun setRequisitionType(requisitionId: String, requisitionType: RequisitionType) =
                Result.failure<RequisitionItem>(IOException("offline"))
        }
        val details = details("PR1", offline)

        // The form has no inputs, and the error goes to the screen's error state.
        assertEquals(emptyList<Any>(), runBlocking { details.loadInputs() })
        // The same IOException instance type reaches the error state.
        assertTrue(details.error.value is IOException)
    }

    @Test
    fun aSubmittedRequisitionIsWithdrawnToADraftWhichIsThenDeleted() {
        // No header fields here, since this test only follows status and toolbar changes.
        requisitions.requisitions += RequisitionItem(
            requisitionID = "PR1", name = "Desk lamps", status = RequisitionStatus.SUBMITTED, productSet = listOf(ProductLineItem())
        )
        val details = details("PR1")
        val states = mutableListOf<UiState>()
        CoroutineScope(Dispatchers.Unconfined).launch { details.uiState.collect { states += it } }
        // Loads the requisition first, so the withdraw acts on a shown, submitted requisition.
        details.refresh()
        shadowOf(Looper.getMainLooper()).idle()

        // The toolbar's withdraw, confirmed: a draft again, shown again from the top; a draft's toolbar deletes it.
        details.withdrawRequisition()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RequisitionWithdrawnEvent, details.eventFlow.value)
        // The view model wrote the new status through the shared source, so the list itself now
        // holds COMPOSING.
        assertEquals(RequisitionStatus.COMPOSING, requisitions.requisitions.single { it.requisitionID == "PR1" }.status)
        // The latest emitted state shows the draft's toolbar, with delete in place of withdraw.
        assertEquals(OneActionMenu(DeleteAction.DELETE), ((states.last() as ResultContentState).data as RequisitionDetailsUiData).toolbarMenu)

        // The toolbar's delete, confirmed: gone, and the screen leaves.
        details.deleteRequisition()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RequisitionDeletedEvent, details.eventFlow.value)
        // The delete removed the item from the shared list.
        assertTrue(requisitions.requisitions.none { it.requisitionID == "PR1" })
    }
}
