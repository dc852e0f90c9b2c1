/*
 * Composable that shows the text fixed at construction as a Material3 Text with default styling.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class FioriSignatureCaptureTitleText(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Text(text = text)

}
