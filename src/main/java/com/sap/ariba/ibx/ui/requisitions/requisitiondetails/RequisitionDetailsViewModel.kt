package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import app.action.ApprovalNodesFailed
import app.action.FetchRequisitionWithKeyFailed
import app.action.Logger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.attachment3.AttachmentUploadManager
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.domain.mapper.GetRequisitionFieldsMetadataUseCase
import com.sap.ariba.ibx.domain.usecase.DeleteRequisitionParams
import com.sap.ariba.ibx.user.RequisitionListSyncState
import com.sap.ariba.ibx.domain.usecase.RequisitionIdParams
import com.sap.ariba.ibx.domain.usecase.RequisitionIdTypeParams
import com.sap.ariba.ibx.domain.usecase.RequisitionParams
import com.sap.ariba.ibx.domain.usecase.RequisitionUseCase
import com.sap.ariba.ibx.ui.form.FormBaseViewModel
import com.sap.ariba.ibx.utils.debounceWithTimeout
import app.requisition.ui.DividerHeaderItem
import app.requisition.ui.HeaderItem
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.persona.UserSessionState
import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState
import com.sap.ariba.ibx.attachment.AttachmentDownloadState
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.ariba.ibx.data.dto.requisition.isDeletable
import com.sap.ariba.ibx.data.dto.requisition.isWithdrawable

class RequisitionDetailsViewModel(
    private val requisitionUseCase: RequisitionUseCase,
    private val fieldsMetadataUseCase: GetRequisitionFieldsMetadataUseCase,
    private val deleteRequisitionUseCase: RequisitionUseCase,
    private val withdrawRequisitionUseCase: RequisitionUseCase,
    val approvalFlowUseCase: RequisitionUseCase,
    private val logger: Logger,
    private val attachmentManager: AttachmentUploadManager,
    private val userSession: UserSessionState,
    savedStateHandle: SavedStateHandle,
    val isDraft: Boolean,
    val isApprover: Boolean,
    val canWithdraw: Boolean,
    val canDelete: Boolean,
    val canEdit: Boolean,
    val canApprove: Boolean
) : FormBaseViewModel() {
    // get parsed requisition type from nav arguments
    private val requisitionType = savedStateHandle.get<RequisitionDetailsArguments>("data")?.requisitionType

    private val requisitionItemState = MutableStateFlow<RequisitionItem?>(null)
    private val loadingState = MutableStateFlow(false)
    private val isLoadingDetails = loadingState.asStateFlow()
    private val hasErrorState = MutableStateFlow(false)
    private val isEmptyState = MutableStateFlow(false)
    private val fieldsMetadataState = MutableStateFlow(RequisitionFieldsMetadata())
    private val fieldsMetadata = fieldsMetadataState.asStateFlow()
    private val toastHolder = androidx.compose.runtime.saveable.i(26)
    /** Whether the screen shows its toast (the holder's queue shows markers, not a flag). */
    val toastState = MutableStateFlow(false)
    private val approvalPreviewState = MutableStateFlow<UIState.ApprovalPreviewUIState?>(null)
    /** The requisition the screen opened, from its navigation arguments. */
    private val requisitionId: String? = savedStateHandle.get<RequisitionDetailsArguments>("data")?.requisitionId
    /** True once the approval flow shows some approvers done and others still pending. */
    private val isPartiallyApproved = MutableStateFlow(false)
    private val inputsState get() = resetRequests
    private val resetFlow get() = formResetQueue

    /**
     * Nesting the first four flows into InputState keeps the outer combine at five flows, the most
     * its typed overloads accept. toastState.value is read when another input emits, so a toast
     * change alone does not produce a new UIState. The attachment flow is started eagerly, so it
     * is collected as soon as the view model exists.
     */
    val uiState = combine(
        combine(
            inputsState,
            isLoadingDetails,
            hasErrorState,
            isEmptyState
        ) { inputsState, loading, error, isEmpty ->
            InputState(inputsState, loading, error, isEmpty)
        },
        resetFlow,
        requisitionItemState,
        approvalPreviewState,
        combine(
            requisitionItemState,
            attachmentManager.downloadState
        ) { item, download ->
            AttachmentUIState(
                currentEdit = item,
                downloadState = download
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    ) { inputState, reset, req, preview, attachments ->
        UIState(
            inputState,
            reset,
            req?.name,
            req?.description,
            preview,
            isPartiallyApproved.value,
            isApprover,
            req?.canHaveLineItems,
            requisitionType,
            requisitionId!!,
            isDraft,
            attachments,
            approvalStatus = req?.approvalStatus,
            showToast = toastState.value
        )
    }.map { screenState(it) }.debounceWithTimeout(viewModelScope)

    /**
     * Returns null on failure, after logging the error and passing it to setError, so the caller
     * must handle the null.
     */
    private suspend fun loadRequisition(
        id: String,
        type: RequisitionType?
    ): RequisitionItem? =
        requisitionUseCase(RequisitionIdTypeParams(id, type)).getOrElse {
            logger.log(FetchRequisitionWithKeyFailed(it))
            setError(it)
            null
        }

    /**
     * Follows the same failure rule as loadRequisition: it logs, calls setError and returns null.
     */
    private suspend fun loadApprovalFlow(id: String): ApprovalRequisitionModel? =
        approvalFlowUseCase(RequisitionIdParams(id)).getOrElse {
            logger.log(ApprovalNodesFailed(it))
            setError(it)
            null
        }

    override suspend fun createInputs(): List<FormItem<*>> {
        // Both loads start before either is awaited, so the requisition and field-metadata
        // requests run at the same time. A metadata failure becomes null, and
        // headerMetadata.orEmpty() then builds the inputs with no metadata. A requisition failure
        // (already reported through setError) gives no inputs.
        val itemDeferred = viewModelScope.async { loadRequisition(requisitionId!!, requisitionType) }
        val metadataDeferred = viewModelScope.async { fieldsMetadataUseCase(requisitionType).getOrNull() }
        val item = itemDeferred.await() ?: return emptyList()
        val metadata = metadataDeferred.await()
        val headerMetadata = metadata?.headerFieldsMetadata

        val inputs = mutableListOf<FormItem<*>>()

        // Date fields are kept even when their value is blank, while blank fields of every other
        // type are dropped.
        val nonEmptyHeaderFields =
            item.headerFields.filter { if (it.type == CustomFieldType.Date) true else it.value.isNotBlank() }
        // The section header is added only when at least one field is left after filtering, so an
        // empty section never shows a title.
        if (nonEmptyHeaderFields.isNotEmpty()) {
            inputs.add(HeaderItem(R.id.headerSubheadingView, DividerHeaderItem(), R.string.basic_information))
            inputs += createInputs(
                userSession.session.getUser().currency,
                nonEmptyHeaderFields.map { it.copy(isEditable = false) },
                headerMetadata.orEmpty()
            )
        }

        // This filter has no Date exception, so a blank date in these lists is dropped.
        val nonEmptyCustomFields =
            (item.additionalHeaderFields + item.customFields.map { it.copy(isEditable = false) })
                .filter { it.value.isNotBlank() }
        if (nonEmptyCustomFields.isNotEmpty()) {
            inputs.add(HeaderItem(R.id.invisibleHeaderView, DividerHeaderItem(), R.string.additional_fields))
            inputs += createInputs(
                userSession.session.getUser().currency,
                nonEmptyCustomFields.map { it.copy(isEditable = false) },
                headerMetadata.orEmpty()
            )
        }
        // Returns a read-only copy, so later changes to the builder list do not reach callers.
        return inputs.toList()
    }

    /** The requisition as last loaded (null before the first load or after a failed one). */
    val requisitionItem = requisitionItemState.asStateFlow()

    /** The fields' metadata, handed on to the line item details screen. */
    val metadata = fieldsMetadata

    /** The attachments' downloads and the cleanup task the screen registers. */
    val attachmentUploadManager get() = attachmentManager

    /** Back is held while a delete or withdraw of the requisition is running. */
    val isBackBlocked = MutableStateFlow(false)

    /** The screen's one-shot events (snackbars, withdrawn, deleted): [eventQueue] shows one waiting, [eventFlow] gives it. */
    val eventFlow get() = toastHolder
    val eventQueue get() = toastHolder.d

    /** The attachments' downloads, which the screen's download button asks for. */
    val attachmentActions get() = attachmentManager

    /**
     * What the screen shows for [state]: loading until the requisition has loaded (an error if its
     * load failed), then the requisition with its approval preview, attachments and toolbar menu.
     */
    private fun screenState(state: UIState): UiState {
        val requisition = state.attachments?.currentEdit
            ?: return if (state.inputState.hasError || error.value != null) ErrorContentState() else LoadingContentState()
        val preview = state.approvalPreview?.preview
        return ResultContentState(
            RequisitionDetailsUiData(
                requisition = requisition,
                lineItemCount = requisition.productSet.size,
                isLineItemDetailsEnabled = isApprover,
                isApprovalFlowVisible = preview?.renderable == true,
                approvalFlowPreview = preview,
                isAttachmentEnabled = requisition.attachmentSet.isNotEmpty(),
                attachmentUiState = attachmentUiState(requisition, state.attachments.downloadState),
                actionMenuItem = when {
                    requisition.isDeletable() -> OneActionMenu(DeleteAction.DELETE)
                    requisition.isWithdrawable() -> OneActionMenu(WithdrawAction.WITHDRAW)
                    else -> IconMenu
                },
                isLineItemDetailsButtonVisible = isApprover
            )
        )
    }

    /** The requisition's attachments: those on this device to show, the others to download. */
    private fun attachmentUiState(requisition: RequisitionItem, download: AttachmentDownloadState): AttachmentUiState {
        val id = requisition.requisitionID
        val (downloaded, notDownloaded) = requisition.attachmentSet.partition { attachmentManager.isAttachmentDownloaded(id, it) }
        return AttachmentUiState(
            downloaded.map { attachmentManager.fileManager.createUiItem(id, it) },
            notDownloaded,
            true,
            download == AttachmentDownloadState.START_TO_DOWNLOAD,
            requisition.attachmentSet.isNotEmpty()
        )
    }

    /**
     * Withdraws the requisition on screen (the toolbar's withdraw, confirmed): once withdrawn, the screen goes back to
     * its top and loads it again. A refusal goes to the use case's error handling.
     */
    fun withdrawRequisition() {
        val requisition = requisitionItemState.value ?: return
        viewModelScope.launch {
            withdrawRequisitionUseCase(RequisitionParams(requisition.requisitionID)).onSuccess {
                toastHolder.v(RequisitionWithdrawnEvent)
                markListsNotSynced()
                refresh()
            }
        }
    }

    /** Deletes the requisition on screen (the toolbar's delete, confirmed): once deleted, the screen leaves. */
    fun deleteRequisition() {
        val requisition = requisitionItemState.value ?: return
        viewModelScope.launch {
            deleteRequisitionUseCase(DeleteRequisitionParams(requisition)).onSuccess {
                toastHolder.v(RequisitionDeletedEvent)
                markListsNotSynced()
            }
        }
    }

    /** The user's requisition lists (the home's and the requisitions screen's) changed: as after a submit, they load again. */
    private fun markListsNotSynced() {
        userSession.setRequisitionListSyncState(RequisitionListSyncState.NOT_SYNCED)
        userSession.setApprovalListSyncState(RequisitionListSyncState.NOT_SYNCED)
    }

    /**
     * Loads the requisition, its fields' metadata and its approval flow again (the screen calls it
     * on every resume) and queues the form's rebuild. A failed load leaves the earlier values and
     * reports the error.
     */
    fun refresh() {
        val id = requisitionId ?: return
        viewModelScope.launch {
            loadingState.value = true
            loadRequisition(id, requisitionType)?.let { requisitionItemState.value = it }
            fieldsMetadataUseCase(requisitionType).onSuccess { fieldsMetadataState.value = it }
            loadApprovalFlow(id)?.let { flow -> approvalPreviewState.value = UIState.ApprovalPreviewUIState(flow.preview) }
            loadingState.value = false
            initializeState()
        }
    }
}
