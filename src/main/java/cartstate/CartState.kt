package cartstate

import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem

/** What the cart holds: not read yet, the demo cart, no open draft, or the open draft. */
sealed interface CartState

data object CartUninitialized : CartState

data object DemoCartState : CartState

data object CartEmpty : CartState

data class CartLoaded(val requisitionItem: RequisitionItem) : CartState {
    /** The loaded requisition, under the names the checkout and cart screens read it by. */
    val item: RequisitionItem get() = requisitionItem
    val requisition: RequisitionItem get() = requisitionItem
}
