/*
 * Composable lambda object that shows the stored string as a plain Material 3 Text.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal class CarouselEmptyTextContent(private val text: String) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Text(text)
    }
}
