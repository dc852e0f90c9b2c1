/*
 * Captures a text and a modifier so that invoking this composable lambda object draws
 * CarouselEmptyText with those exact values.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class CarouselEmptyTextUpdate(private val text: String, private val modifier: Modifier, private val flags: Int) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        CarouselEmptyText(text, modifier)
    }
}
