package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.F_2
import app.textfield.FioriTextFieldContent

/**
 * color stays a raw Long and is passed straight to Placeholder without conversion here.
 */
private class PlaceholderContent(private val content: FioriTextFieldContent, private val color: Long, private val textStyle: F_2) {

    @Composable
    operator fun invoke() {
        Placeholder(content, color, textStyle)
    }
}
