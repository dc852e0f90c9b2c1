package actions

/**
 * A change of a line's quantity from the line item screen's stepper: a step by [amount] (IncreaseQuantity +1,
 * DecreaseQuantity -1) or, for UpdateQuantity, the new quantity itself. [flags] is carried as given.
 */
abstract class QuantityAction(open val amount: Int, val flags: Int)
