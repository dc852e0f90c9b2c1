package com.sap.cloud.mobile.fiori.compose.button.ui

// CLASS: FioriFilledIconButtonKt$FioriFilledIconButton$8
internal object FioriFilledIconButtonNoOp8 : () -> Unit {
    // Does nothing.
    override fun invoke() {
    }

}
