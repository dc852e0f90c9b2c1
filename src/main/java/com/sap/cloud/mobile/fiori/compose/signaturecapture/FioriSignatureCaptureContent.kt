/*
 * Composable with no parameters that opens a Column with an empty Modifier and throws
 * NullPointerException from inside the Column's content.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class FioriSignatureCaptureContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier) {
            throw NullPointerException()
        }
    }
}
