/*
 * Holds an order's money totals; subtotal and total must be present, while discount, charges and
 * taxes may each be null.
 */
package app.ui.model

import money.Money

data class OrderSummaryItem(
    val subtotal: Money,
    val discount: Money?,
    val charges: Money?,
    val taxes: Money?,
    val total: Money
) : ListItem() {
    override fun toString(): String =
        "OrderSummary(subtotal=$subtotal, discount=$discount, charges=$charges, taxes=$taxes, total=$total)"
}
