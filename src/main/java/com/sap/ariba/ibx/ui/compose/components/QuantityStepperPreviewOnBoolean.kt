/*
 * Ignores its Boolean; the preview passes it as onValueChangeFinished.
 */
package com.sap.ariba.ibx.ui.compose.components

internal object QuantityStepperPreviewOnBoolean : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
