/*
 * Stores a modifier, text, colour, text style and dialog style, and draws them through HeaderText
 * when the instance is invoked as a composable.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureDialogStyle

internal class HeaderTextContent(
    private val modifier: Modifier,
    private val text: String,
    private val color: Color,
    private val style: TextStyle,
    private val dialogStyle: SignatureDialogStyle
) {
    @Composable
    operator fun invoke() {
        // Each stored field reaches HeaderText under the same parameter name, so this class adds
        // no styling of its own.
        HeaderText(
            modifier = modifier,
            text = text,
            color = color,
            style = style,
            dialogStyle = dialogStyle
        )
    }
}
