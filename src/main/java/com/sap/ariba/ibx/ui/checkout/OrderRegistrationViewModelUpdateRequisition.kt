/*
 * Saves a requisition draft and logs its start, success and failure. A non-null name marks the
 * save as a line-item update and, on success, leads to an event carrying that name and the current
 * line items. A null name leads to a cart-updated snackbar event instead. Failures record the
 * error, and isUpdating is cleared either way.
 */
package com.sap.ariba.ibx.ui.checkout

import app.action.UpdateRequisitionFailed
import app.action.UpdateRequisitionStarted
import app.action.UpdateRequisitionSucceeded
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft
import com.sap.ariba.ibx.domain.usecase.checkout.DraftUpdateParams
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig

suspend fun OrderRegistrationViewModel.updateRequisition(
    name: String?,
    requisitionDraft: RequisitionDraft
) {
    logger.log(UpdateRequisitionStarted)
    // Read once before the save, so only header changes made up to this call are sent.
    val formChanged = formInputsChanged.value
    draftUseCase.execute(
        params = DraftUpdateParams(
            draft = requisitionDraft,
            changedHeaderFields = formChanged,
            isLineItemUpdate = name != null
        ),
        refresh = false
    ).onSuccess {
        // Synced first, so lineItems is read only after the sync.
        syncState()
        logger.log(UpdateRequisitionSucceeded)
        if (name != null) {
            stateSaver.v(
                UpdateDraftChangesInRequisitionTriggered(
                    checkoutName = name,
                    lineItems = lineItems.value
                )
            )
        } else {
            stateSaver.v(
                ShowSnackbarEvent(EmptyStringArrayConfig(R.string.success_cart_updated))
            )
        }
    }.onFailure { exception ->
        logger.log(UpdateRequisitionFailed)
        setError(exception)
    }
    isUpdating.value = false
}
