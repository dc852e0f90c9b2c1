/*
 * Binds one requisition list item to an ID callback; invoking it passes that item's requisitionID.
 */
package com.sap.ariba.ibx.ui.home.compose

import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem

internal class RequisitionCardItemClick(
    private val onItemClick: (String) -> Unit,
    private val item: RequisitionListItem
) : () -> Unit {
    override fun invoke() {
        onItemClick(item.requisitionID)
    }
}
