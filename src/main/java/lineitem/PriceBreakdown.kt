package lineitem

import money.Money

/** How a line item's net amount comes about. */
data class PriceBreakdown(
    val netAmountTotal: Money,
    val subTotal: Money,
    val grossAmount: Money,
    val netAmountItem: Money,
    val itemDiscountAmount: Money,
    val approvedDiscountTotal: Money,
    val deferredDiscountAmountTotal: Money,
    val taxes: Int,
)
