/*
 * Gives a bottom padding of 50 dp on every call.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object BottomPaddingDefault : () -> Dp {
    override fun invoke(): Dp {
        return 50.dp
    }
}
