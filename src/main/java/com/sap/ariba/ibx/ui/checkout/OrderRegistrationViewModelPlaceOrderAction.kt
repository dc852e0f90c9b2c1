/*
 * Marks the order as pending, then runs placeOrderSubmit in viewModelScope, so the dialog callback
 * returns at once and the submission is cancelled along with the view model.
 */
package com.sap.ariba.ibx.ui.checkout

import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import kotlinx.coroutines.launch

fun OrderRegistrationViewModel.placeOrderAction(
    requisitionDraft: RequisitionDraft,
    requisitionItem: RequisitionItem
) {
    // Set before launching so pending shows immediately; placeOrderSubmit clears it.
    isPending.value = true
    viewModelScope.launch {
        placeOrderSubmit(requisitionDraft, requisitionItem)
    }
}
