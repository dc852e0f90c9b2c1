package com.sap.cloud.mobile.fiori.compose.button.ui

// CLASS: FioriFilledIconButtonKt$FioriFilledIconButton$4
internal object FioriFilledIconButtonLambda4 : () -> Unit {
    // Does nothing.
    override fun invoke() {
    }

}
