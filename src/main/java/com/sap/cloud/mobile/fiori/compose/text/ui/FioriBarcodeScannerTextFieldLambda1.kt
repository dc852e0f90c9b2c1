/*
 * Renders a barcode scanner text field labelled "ID", not required, with a nine-zero placeholder.
 * Its value lambda always returns "" and its change callback discards input, so the text stays
 * empty.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import app.textfield.FioriTextFieldContent

/**
 * Fiori Barcode Scanner Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriBarcodeScannerTextFieldLambda1 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val content = FioriTextFieldContent(
            label = "ID",
            required = false,
            placeHolder = "000000000"
        )
        // Passing { "" } rather than a string means the field reads empty text each time it asks
        // for a value.
        FioriBarcodeScannerTextFieldDefaults(
            value = { "" },
            onValueChange = FioriBarcodeScannerTextFieldLambda1OnValueChange.instance,
            content = content
        )
    }

    companion object {
        val instance: FioriBarcodeScannerTextFieldLambda1 = FioriBarcodeScannerTextFieldLambda1()
    }
}
