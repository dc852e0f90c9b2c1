package cartstate

import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem

/** What the cart holds: not read yet, the demo cart, no open draft, or the open draft. */
sealed interface CartState

data object CartUninitialized : CartState

data object DemoCartState : CartState

data object CartEmpty : CartState

data class CartLoaded(val requisitionItem: RequisitionItem) : CartState
