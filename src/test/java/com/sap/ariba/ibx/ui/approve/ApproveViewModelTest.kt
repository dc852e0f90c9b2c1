/*
 * Tests the approve screen's view model against a local requisition source filled from the bundled
 * toapprove.json asset. One repository backs both the approve and the reject use case, and the
 * view model reads the requisition id and the reject flag from its saved state. Each action runs
 * through `run`, which gathers what `registryFlow` emits while the action works. A fake logger
 * records every logged action, and the shared session shows which list sync states the action
 * changed.
 */
package com.sap.ariba.ibx.ui.approve

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.action.ApproveRequisitionFailed
import app.action.ApproveRequisitionSuccess
import app.action.Logger
import app.action.NamedAction
import app.action.RejectRequisitionSuccess
import app.errors.ErrorInterceptor
import app.flow2.ConditionalInvoker
import app.persona.UserSessionState
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.data.source.requisition.RequisitionRepositoryImpl
import com.sap.ariba.ibx.domain.ApproveError
import com.sap.ariba.ibx.domain.usecase.requisition.ApproveRejectRequisitionUseCase
import com.sap.ariba.ibx.user.RequisitionListSyncState
import common.AppDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The approve screen's view model over the demo requisition data. */
@RunWith(RobolectricTestRunner::class)
class ApproveViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val json = Json { ignoreUnknownKeys = true }
    private val local = RequisitionLocalSource(AppDataSource(context, json))
    /**
     * The same local source fills both repository slots, so the status the repository writes is
     * the one the test reads back from `local.toApproveRequisitions`.
     */
    private val repository = RequisitionRepositoryImpl(local, local, ConditionalInvoker().apply { flagState.value = true })
    /**
     * Errors passed to the interceptor are dropped, so a failure shows only through the logged
     * actions, the emitted events and the loading flag.
     */
    private val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
    /**
     * Unconfined dispatchers run the use cases' work on the calling thread, so it is done by the
     * time the main looper has been idled.
     */
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
    private val logged = mutableListOf<NamedAction>()
    /**
     * Each logged action is appended in call order; both view models in a test share this list.
     */
    private val logger = object : Logger { override fun log(action: NamedAction) { logged += action } }
    private val session = UserSessionState()

    private fun viewModel(id: String, isReject: Boolean) = ApproveViewModel(
        session,
        ApproveRejectRequisitionUseCase(repository, interceptor, dependencies, 0),
        ApproveRejectRequisitionUseCase(repository, interceptor, dependencies, 1),
        SavedStateHandle(mapOf("reqId" to id, "isReject" to isReject)),
        logger,
    )

    /**
     * The collector starts before the action so that anything emitted during the action is caught.
     * After idling, the scope is cancelled so the collector does not outlive the call.
     */
    private fun run(vm: ApproveViewModel, action: ApproveViewModel.() -> Unit): List<Any> {
        val events = mutableListOf<Any>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { vm.registryFlow.collect { events += it } }
        vm.action()
        // Runs whatever the view model posted to the main looper before the events are read.
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()
        return events
    }

    @Test
    fun approvingAndRejectingUpdatesTheRequisitionAndMarksListsStale() {
        val bundled = json.decodeFromString<List<RequisitionItem>>(AppDataSource.readAssetText(context, "toapprove.json"))
        // Adds the bundled items plus a copy of the first one under id PR202. With n bundled items
        // the list grows by n+1, which gives the reject a requisition separate from the approved
        // one.
        local.toApproveRequisitions.addAll(bundled + bundled.first().copy(requisitionID = "PR202"))
        val first = bundled.first().requisitionID

        val events = run(viewModel(first, false)) { approve("Looks fine") }
        assertEquals(listOf<Any>(ApproveFinishedSuccess(first)), events)
        assertEquals(RequisitionStatus.APPROVED, local.toApproveRequisitions.first { it.requisitionID == first }.status)
        assertEquals(RequisitionListSyncState.NOT_SYNCED, session.draftSyncFlow.value)
        assertEquals(RequisitionListSyncState.NOT_SYNCED, session.archiveSyncFlow.value)

        val rejected = run(viewModel("PR202", true)) { reject("Over budget") }
        assertEquals(listOf<Any>(RejectFinishedSuccess("PR202")), rejected)
        assertEquals(RequisitionStatus.DENIED, local.toApproveRequisitions.first { it.requisitionID == "PR202" }.status)
        // Both successes appear in order because one logger served both view models.
        assertEquals(listOf(ApproveRequisitionSuccess, RejectRequisitionSuccess), logged)
    }

    @Test
    fun failedApprovalIsLoggedOnlyAndLoadingEnds() {
        // "PR-none" is not in the source, so the approval fails. It emits no event, logs one
        // failure, leaves the draft sync state at EMPTY and ends loading.
        val vm = viewModel("PR-none", false)
        val events = run(vm) { approve("") }
        assertEquals(emptyList<Any>(), events)
        assertEquals(listOf<NamedAction>(ApproveRequisitionFailed(ApproveError)), logged)
        assertEquals(RequisitionListSyncState.EMPTY, session.draftSyncFlow.value)
        assertEquals(false, vm.loading.value)
    }
}
