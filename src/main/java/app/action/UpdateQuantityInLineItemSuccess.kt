package app.action

/** Logged from the cart's quantity stepper, with the line's new quantity as [index]. */
data class UpdateQuantityInLineItemSuccess(val index: String) : NamedAction("updateQuantityInLineItemSuccess")
