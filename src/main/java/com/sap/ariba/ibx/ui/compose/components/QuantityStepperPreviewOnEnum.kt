/*
 * Ignores the QuantityErrorReason it gets; the preview passes it as onItemAction.
 */
package com.sap.ariba.ibx.ui.compose.components

import media.captions.QuantityErrorReason

internal object QuantityStepperPreviewOnEnum : (QuantityErrorReason) -> Unit {
    override fun invoke(reason: QuantityErrorReason) {
    }
}
