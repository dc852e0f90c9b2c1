package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class ScanResultCallback(val `$onResult`: (TextFieldValue) -> Unit) : Function1<String?, Unit> {
    override fun invoke(barcodeData: String?) {
        // A null result is ignored, so the field keeps its current value.
        barcodeData?.let {
            // Place the cursor at the end of the scanned text
            this.`$onResult`.invoke(TextFieldValue(it, TextRange(it.length, it.length)))
        }
    }
}
