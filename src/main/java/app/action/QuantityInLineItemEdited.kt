package app.action

/** Logged from the cart's quantity stepper, with the line's new quantity as [index]. */
data class QuantityInLineItemEdited(val index: String) : NamedAction("quantityInLineItemEdited")
