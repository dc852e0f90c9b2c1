/*
 * One requisition entry in the requisitions list, wrapping the item that later becomes a
 * RequisitionListRow.
 */
package com.sap.ariba.ibx.ui.requisitions

import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem

internal data class RequisitionEntry(val requisitionListItem: RequisitionListItem) : RequisitionsUiMarker() {
    override fun toString(): String = "Requisition(requisitionListItem=$requisitionListItem)"
}
