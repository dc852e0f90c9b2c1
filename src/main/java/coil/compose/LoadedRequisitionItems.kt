package coil.compose

import cartstate.CartLoaded
import cartstate.CartState
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The app's flow mapper (not a Coil class); case 5 gives the requisition of each loaded cart
 * state and skips the states without one (the line item accounting form's source).
 */
fun loadedRequisitionItems(source: Flow<CartState>, case: Int): Flow<RequisitionItem> = when (case) {
    5 -> source.mapNotNull { (it as? CartLoaded)?.requisitionItem }
    else -> throw IllegalArgumentException("loadedRequisitionItems case $case")
}
