/*
 * Reloads the current requisition's line item. It raises the loading flag and indicator, clears
 * the old error, runs the refresh use case, then reports the outcome in a snackbar.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.domain.usecase.checkout.RefreshLineItemParams
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig
import kotlinx.coroutines.CoroutineScope

internal class RefreshLineItemAction(private val owner: CombinedLineItemDetailsViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    owner.loadingFlow.value = true
    owner.showLoading()
    owner.clearError()
    // itemState must hold a RequisitionItem here, or the cast throws before the use case runs.
    val params = RefreshLineItemParams((owner.itemState.value as RequisitionItem).requisitionID)
    owner.refreshLineItemUseCase.execute(params, false)
        .onSuccess {
          owner.onLineItemRefreshed()
          owner.sendEvent(
              ShowSnackbarEvent(EmptyStringArrayConfig(R.string.checkout_refresh_line_item_success)))
        }
        .onFailure {
          owner.sendEvent(
              ShowSnackbarEvent(EmptyStringArrayConfig(R.string.checkout_user_messages_refresh_error_title)))
          // On failure the error is also stored on the owner, after the snackbar event.
          owner.setError(it)
        }
    // Reached after either branch, so the loading flag drops on success and on failure alike.
    owner.loadingFlow.value = false
  }
}
