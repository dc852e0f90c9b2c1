/*
 * Stores a modifier, text style and text, and renders SimpleText with exactly those values
 * whenever invoked as a composable.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

internal class SimpleTextUpdateScope(
    private val modifier: Modifier,
    private val style: TextStyle,
    private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SimpleText(modifier, style, text)
    }
}
