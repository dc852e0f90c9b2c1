/*
 * Fetches the requisition list into filteredRequisitions and mirrors the fetch's progress in the
 * user session's pending sync state: SYNCING before the call, then SYNCED or ERROR.
 */
package com.sap.ariba.ibx.ui.home

import app.action.FetchRequisitionSetFailed
import app.action.FetchRequisitionSetSuccess
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.event.HomeLoadingEvent
import com.sap.ariba.ibx.user.RequisitionListSyncState
import kotlinx.coroutines.launch

class FetchRequisitionsBlock(val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.userSession.setPendingSync(RequisitionListSyncState.SYNCING)
            viewModel.repository.getRequisitions()
                .onSuccess { result ->
                    viewModel.dynatraceLogger.log(FetchRequisitionSetSuccess)
                    // On success the result is stored before the state moves to SYNCED.
                    viewModel.filteredRequisitions.value = result
                    viewModel.userSession.setPendingSync(RequisitionListSyncState.SYNCED)
                }
                .onFailure { throwable ->
                    viewModel.filteredRequisitions.value = emptyList()
                    viewModel.dynatraceLogger.log(FetchRequisitionSetFailed(throwable))
                    viewModel.setError(throwable)
                    viewModel.userSession.setPendingSync(RequisitionListSyncState.ERROR)
                }
            // The event is removed after both outcomes, so a failed fetch still ends the loading
            // state; the failure branch has already replaced the list with an empty one.
            viewModel.loadingEvents.value -= HomeLoadingEvent.GET_REQUISITIONS
        }
    }
}
