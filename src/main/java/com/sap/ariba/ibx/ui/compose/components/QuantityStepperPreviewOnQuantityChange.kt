/*
 * Discards each new quantity; the preview passes it as onQuantityChange.
 */
package com.sap.ariba.ibx.ui.compose.components

internal object QuantityStepperPreviewOnQuantityChange : (Int) -> Unit {
    override fun invoke(quantity: Int) {
    }
}
