/*
 * Supplies a scrollbar width of 20 dp on every call.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ScrollbarWidthDefault : () -> Dp {
    override fun invoke(): Dp {
        return 20.dp
    }
}
