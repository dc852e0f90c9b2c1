package com.sap.cloud.mobile.fiori.compose.text.ui

/**
 * Fiori Barcode Scanner Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriBarcodeScannerTextFieldLambda2OnValueChange : (String) -> Unit {
    /**
     * Discards each edit, so nothing typed ever reaches the barcode field's value.
     */
    override operator fun invoke(text: String) {
        // do nothing
    }

    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    companion object {
        val instance: FioriBarcodeScannerTextFieldLambda2OnValueChange =
            FioriBarcodeScannerTextFieldLambda2OnValueChange()
    }
}
