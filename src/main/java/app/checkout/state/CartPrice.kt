/*
 * Holds the total, tax and subtotal prices Cart derives, plus includesTax.
 */
package app.checkout.state

import com.sap.ariba.ibx.data.dto.cartProduct.Price

data class CartPrice(
    val totalPrice: Price,
    val taxesPrice: Price,
    val subtotalPrice: Price,
    val includesTax: Boolean
)
