/*
 * Approves or rejects one requisition and maps the loading and error state into a screen state.
 * Both actions call the use case in viewModelScope. On success they log, emit a finished event on
 * saveableStateRegistry, which is read through registryFlow, and mark the draft and archive lists
 * as not synced; on failure they log the error. uiState combines the base class's loading and
 * error flows and chooses loading first, then error, then a result whose title and event type come
 * from the saved isReject flag.
 */
package com.sap.ariba.ibx.ui.approve

import app.action.ApproveRequisitionFailed
import app.action.ApproveRequisitionSuccess
import app.action.Logger
import app.action.RejectRequisitionFailed
import app.action.RejectRequisitionSuccess
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.domain.usecase.requisition.ApproveParams
import com.sap.ariba.ibx.domain.usecase.requisition.ApproveRejectRequisitionUseCase
import com.sap.ariba.ibx.domain.usecase.requisition.RejectParams
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.user.RequisitionListSyncState
import com.sap.ariba.ibx.utils.debounceWithTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.persona.UserSessionState
import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState

public class ApproveViewModel(
    internal val userSession: UserSessionState,
    private val approveUseCase: ApproveRejectRequisitionUseCase,
    private val rejectUseCase: ApproveRejectRequisitionUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val logger: Logger,
) : BaseAribaViewModel() {

    /**
     * Default MutableSharedFlow with no replay or buffer: emit suspends until current collectors
     * take the event, and an event emitted while nothing collects is dropped.
     */
    internal val saveableStateRegistry = MutableSharedFlow<Any>()
    internal val registryFlow = saveableStateRegistry.asSharedFlow()

    internal fun approve(comment: String) {
        viewModelScope.launch {
            // An empty comment becomes null before it reaches ApproveParams; the second argument
            // is false here and true in reject.
            approveUseCase(ApproveParams(requisitionId, comment.ifEmpty { null }), false).let {
                if (it.isSuccess) {
                    logger.log(ApproveRequisitionSuccess)
                    saveableStateRegistry.emit(ApproveFinishedSuccess(requisitionId))
                    userSession.setDraftSync(RequisitionListSyncState.NOT_SYNCED)
                    userSession.setArchiveSync(RequisitionListSyncState.NOT_SYNCED)
                }
                it.exceptionOrNull()?.let { error -> logger.log(ApproveRequisitionFailed(error)) }
            }
            // Runs after both success and a failed result.
            hideLoading()
        }
    }

    internal fun reject(comment: String) {
        viewModelScope.launch {
            val reqId = savedStateHandle.get<String>("reqId") ?: ""

            rejectUseCase(RejectParams(reqId, comment), true).let {
                if (it.isSuccess) {
                    logger.log(RejectRequisitionSuccess)
                    saveableStateRegistry.emit(RejectFinishedSuccess(requisitionId))
                    userSession.setDraftSync(RequisitionListSyncState.NOT_SYNCED)
                    userSession.setArchiveSync(RequisitionListSyncState.NOT_SYNCED)
                }
                it.exceptionOrNull()?.let { error -> logger.log(RejectRequisitionFailed(error)) }
            }
            hideLoading()
        }
    }

    /**
     * A missing reqId in saved state yields an empty string rather than null.
     */
    internal val requisitionId: String = savedStateHandle.get<String>("reqId") ?: ""

    public val uiState =
        combine(loading, error) { isLoading, throwable ->
            when {
                // Loading takes priority: when isLoading is true and an error is also set, loading
                // content is shown.
                isLoading == true -> LoadingContentState()
                throwable != null -> ErrorContentState()
                else -> {
                    // Read on each emission; when the key is absent, the screen falls back to
                    // approve.
                    val isReject = savedStateHandle.get<Boolean>("isReject") ?: false
                    ResultContentState(
                        ApproveUiData(
                            if (isReject) R.string.approve_reject_requisition else R.string.approve_approve_requisition,
                            if (isReject) UserEventType.REJECT else UserEventType.APPROVE
                        )
                    )
                }

            }
        }.debounceWithTimeout(viewModelScope)
}
