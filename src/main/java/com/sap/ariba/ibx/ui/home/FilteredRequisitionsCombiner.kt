/*
 * Removes the requisition that is currently loaded in the cart from the list.
 */
package com.sap.ariba.ibx.ui.home

import cartstate.CartLoaded
import cartstate.CartState
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem

class FilteredRequisitionsCombiner :
    Function2<List<RequisitionListItem>?, CartState, List<RequisitionListItem>?> {
    /**
     * A null list stays null. When the cart is not CartLoaded, the compared ID is null, so only
     * items with a null requisitionID are removed.
     */
    override fun invoke(
        requisitions: List<RequisitionListItem>?,
        filter: CartState
    ): List<RequisitionListItem>? =
        requisitions?.filter { item -> item.requisitionID != (filter as? CartLoaded)?.requisitionItem?.requisitionID }
}
