/*
 * Builds an inline signature form cell for the given context and wires its value-change listener
 * to the supplied callback, ignoring the new value.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import android.content.Context
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell

internal class FioriSignatureView3(private val callback: () -> Unit) : (Context) -> SignatureCaptureFormCell {
    override fun invoke(context: Context): SignatureCaptureFormCell {
        return InlineSignatureCaptureFormCell(context, null).apply {
            setCellValueChangeListener { _ -> callback.invoke() }
        }
    }
}
