/*
 * Fetches the requisitions awaiting approval, stores their items in the view model's kits value
 * and tracks progress in the session's draft sync state, moving from SYNCING to SYNCED or ERROR.
 */
package com.sap.ariba.ibx.ui.home

import app.action.FetchRequisitionToApproveSetFailed
import app.action.FetchToApproveRequisitionSetSuccess
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.event.HomeLoadingEvent
import com.sap.ariba.ibx.user.RequisitionListSyncState
import kotlinx.coroutines.launch

class FetchToApproveRequisitionsBlock(private val viewModel: HomeViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.userSession.setDraftSync(RequisitionListSyncState.SYNCING)
            viewModel.repository.getToApproveReqList()
                .onSuccess { response ->
                    viewModel.dynatraceLogger.log(FetchToApproveRequisitionSetSuccess)
                    // Only the items of the response are kept.
                    viewModel.kits.value = response.items
                    viewModel.userSession.setDraftSync(RequisitionListSyncState.SYNCED)
                }
                .onFailure { throwable ->
                    viewModel.setError(throwable)
                    viewModel.kits.value = emptyList()
                    viewModel.dynatraceLogger.log(FetchRequisitionToApproveSetFailed(throwable))
                    viewModel.userSession.setDraftSync(RequisitionListSyncState.ERROR)
                }
            // The event is cleared after success or failure, so this fetch does not leave the
            // content combiner in loading.
            viewModel.loadingEvents.value -= HomeLoadingEvent.TO_APPROVE_REQUISITIONS
        }
    }
}
