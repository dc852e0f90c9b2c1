/*
 * Empty no-argument callback that the preview passes in the onDecrement slot.
 */
package com.sap.ariba.ibx.ui.compose.components

internal object QuantityStepperPreviewNoop2 : () -> Unit {
    override fun invoke() {
    }
}
