/*
 * Renders the barcode scanner text field read-only, labelled "ID", with a ten-zero placeholder.
 * Its value lambda always returns "" and its change callback discards input.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import app.textfield.FioriTextFieldContent

/**
 * Fiori Barcode Scanner Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriBarcodeScannerTextFieldLambda2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val content = FioriTextFieldContent(
            label = "ID",
            required = false,
            placeHolder = "0000000000"
        )
        // Differs from FioriBarcodeScannerTextFieldLambda1 only by readOnly = true and the longer
        // placeholder.
        FioriBarcodeScannerTextFieldDefaults(
            value = { "" },
            onValueChange = FioriBarcodeScannerTextFieldLambda2OnValueChange.instance,
            content = content,
            readOnly = true
        )
    }

    companion object {
        val instance: FioriBarcodeScannerTextFieldLambda2 = FioriBarcodeScannerTextFieldLambda2()
    }
}
