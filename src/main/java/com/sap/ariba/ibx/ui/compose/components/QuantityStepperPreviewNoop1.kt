/*
 * Empty no-argument callback that the preview passes in the onIncrement slot.
 */
package com.sap.ariba.ibx.ui.compose.components

internal object QuantityStepperPreviewNoop1 : () -> Unit {
    override fun invoke() {
    }
}
