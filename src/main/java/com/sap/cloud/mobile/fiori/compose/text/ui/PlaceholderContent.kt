/*
 * Stores placeholder content, color and text style; the composable operator invoke lets an
 * instance be called like a function to draw Placeholder.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.textfield.FioriTextFieldContent

private class PlaceholderContent(private val content: FioriTextFieldContent, private val color: Long, private val textStyle: TextStyle) {

    @Composable
    operator fun invoke() {
        Placeholder(content, color, textStyle)
    }
}
