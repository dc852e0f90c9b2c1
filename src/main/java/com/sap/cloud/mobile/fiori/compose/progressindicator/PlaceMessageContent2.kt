/*
 * Holds the text, progress state, icon set, modifier, text alignment, alignment and text style for
 * a message and hands all seven to PlaceMessage each time it is composed.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

@Suppress("MaxLineLength")
private class PlaceMessageContent2(
    private val text: String,
    private val state: FioriProgressIndicatorState,
    private val messageStyle: FioriProgressIndicatorIcons,
    private val modifier: Modifier,
    private val size: TextAlign,
    private val alignment: Alignment,
    private val textStyle: TextStyle
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // The TextAlign value kept in size is passed in the fifth position.
        PlaceMessage(text, state, messageStyle, modifier, size, alignment, textStyle)
    }
}
