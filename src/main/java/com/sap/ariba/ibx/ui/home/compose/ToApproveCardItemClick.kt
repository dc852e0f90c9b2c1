/*
 * Binds one to-approve requisition item to an ID callback; invoking it passes that item's
 * requisitionID.
 */
package com.sap.ariba.ibx.ui.home.compose

import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem

internal class ToApproveCardItemClick(
    private val onItemClick: (String) -> Unit,
    private val item: RequisitionItem
) : () -> Unit {
    override fun invoke() {
        onItemClick(item.requisitionID)
    }
}
