package com.sap.cloud.mobile.fiori.compose.text.ui

/**
 * Fiori Barcode Scanner Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriBarcodeScannerTextFieldLambda1OnValueChange : (String) -> Unit {
    /**
     * Every edit is ignored, so the field only ever shows the value its caller supplies.
     */
    override operator fun invoke(text: String) {
        // do nothing
    }

    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    companion object {
        val instance: FioriBarcodeScannerTextFieldLambda1OnValueChange =
            FioriBarcodeScannerTextFieldLambda1OnValueChange()
    }
}
