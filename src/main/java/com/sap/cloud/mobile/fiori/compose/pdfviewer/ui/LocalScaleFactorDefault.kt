/*
 * Supplies a constant scale factor of 10 on every call.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

internal object ScaleFactorDefault : () -> Float {
    override fun invoke(): Float {
        return 10f
    }
}
