package com.sap.cloud.mobile.fiori.compose.button.ui

// CLASS: FioriFilledIconButtonKt$FioriFilledIconButton$1
internal object FioriFilledIconButtonLambda1 : () -> Unit {
    // Does nothing.
    override fun invoke() {
    }

}
