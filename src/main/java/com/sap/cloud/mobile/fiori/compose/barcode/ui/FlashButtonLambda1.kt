package com.sap.cloud.mobile.fiori.compose.barcode.ui

// Default no-op click handler.
internal object FlashButtonLambda1 : Function0<Unit> {
    /**
     * One shared instance, so passing it never allocates a new handler.
     */
    override fun invoke() {
    }
}
