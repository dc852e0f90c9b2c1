package com.sap.cloud.mobile.fiori.compose.button.ui

// CLASS: FioriFilledIconButtonKt$FioriFilledIconButton$8
internal object FioriFilledIconButtonLambda7 : () -> Unit {
    // Does nothing.
    override fun invoke() {
    }

}
