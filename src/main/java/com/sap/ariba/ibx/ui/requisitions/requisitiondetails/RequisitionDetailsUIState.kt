package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import app.persona.UserSessionState
import app.requisition.ui.ValidatedField
import app.screen.UiState
import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.attachment.AttachmentDownloadState
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlow
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlowPreview
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.utils.ItemBase

/** The form inputs the view model builds for the requisition, typed as the form's inputs. */
typealias FormItem<T> = ValidatedField

/** The requisition's approval flow, as the details view model loads it. */
typealias ApprovalRequisitionModel = ApprovalFlow

/** The details form: its inputs (null before the first load), whether it loads, failed, or is empty. */
data class InputState(
    val inputs: List<ValidatedField>?,
    val isLoading: Boolean,
    val hasError: Boolean,
    val isEmpty: Boolean
)

/** The requisition whose attachments are shown, with the state of their download. */
data class AttachmentUIState(
    val currentEdit: RequisitionItem?,
    val downloadState: AttachmentDownloadState
)

/**
 * What the requisition details screen shows: the form, the requisition's header, its approval
 * preview, the user's role and the attachments.
 */
data class UIState(
    val inputState: InputState,
    val resetState: ItemBase,
    val name: String?,
    val description: String?,
    val approvalPreview: ApprovalPreviewUIState?,
    val isPartiallyApproved: Boolean,
    val isApprover: Boolean,
    val canHaveLineItems: Boolean?,
    val requisitionType: RequisitionType?,
    val requisitionId: String,
    val isDraft: Boolean,
    val attachments: AttachmentUIState?,
    val approvalStatus: RequisitionStatus? = null,
    val showToast: Boolean = false
) : UiState() {
    /** The approval flow's preview (who approved, who is next). */
    data class ApprovalPreviewUIState(val preview: ApprovalFlowPreview)
}

/** The requisition's description: its header field of that name, if it has one. */
val RequisitionItem.description: String?
    get() = headerFields.firstOrNull { it.key == "Description" }?.value

/** Only a requisition that holds products has line items to show. */
val RequisitionItem.canHaveLineItems: Boolean
    get() = productSet.isNotEmpty()

/** Where the requisition stands in its approval. */
val RequisitionItem.approvalStatus: RequisitionStatus
    get() = status

/** The signed-in session (the view model reads its user for the currency). */
val UserSessionState.session: UserSessionState
    get() = this

/** The signed-in user. */
fun UserSessionState.getUser(): User = userWrapper.user
