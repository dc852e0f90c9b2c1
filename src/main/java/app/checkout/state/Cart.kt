/*
 * Immutable cart state whose quantity and price are derived once at construction from its line
 * items and server pricing. A zero server total means the totals are summed from the lines
 * instead.
 */
package app.checkout.state

import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.ariba.ibx.data.dto.requisition.Pricing
import java.math.BigDecimal

data class Cart(
    val items: List<CartListItem> = emptyList(),
    val pricing: Pricing = Pricing(),
    val isCartUninitialized: Boolean = false,
    val requisitionName: String = "",
    val requisitionId: String = "",
    val attachments: List<AttachmentItem> = emptyList()
) {
    /**
     * Sum of every line's quantity; 0 when empty.
     */
    val totalQuantity = items.sumOf { it.productItem.quantity }

    // Without a server total, the price is computed from the line items
    val cartPrice = when {
        // compareTo ignores scale, so 0.00 also matches; a null total takes the server branch.
        pricing.total?.compareTo(BigDecimal.ZERO) == 0 -> {
            val currencySymbol = items.getOrNull(0)?.productItem?.currencySymbol ?: ""
            // Price 10 × 2 plus 5 × 1 gives 25; no items gives ZERO.
            val totalPrice =
                items.map { item -> item.productItem.price.multiply(BigDecimal.valueOf(item.productItem.quantity.toLong())) }
                    .reduceOrNull { acc, value -> acc + value } ?: BigDecimal.ZERO;
            val total = Price(totalPrice, currencySymbol)
            val taxes =
                items.map { item -> (item.productItem.taxes).multiply(BigDecimal.valueOf(item.productItem.quantity.toLong())) }
                    .reduceOrNull { acc, value -> acc + value } ?: BigDecimal.ZERO
            val taxesPrice = Price(taxes, currencySymbol)
            // Subtotal is total minus taxes, so line prices count as tax-inclusive: 25 − 2.5 =
            // 22.5.
            val subtotalPrice = Price(totalPrice - taxes, currencySymbol);

            CartPrice(total, taxesPrice, subtotalPrice, pricing.includesTax)
        }

        else ->
            CartPrice(
                Price(pricing.total, pricing.currencySymbol),
                Price(pricing.taxes, pricing.currencySymbol),
                Price(pricing.subtotal, pricing.currencySymbol),
                pricing.includesTax
            )

    }
}
