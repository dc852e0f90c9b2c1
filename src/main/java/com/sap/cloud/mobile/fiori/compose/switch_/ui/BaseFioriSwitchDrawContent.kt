package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the content, then covers it with the current state layer color at half opacity.
 */
internal class BaseFioriSwitchDrawContent(
    private val colorState : MutableState<Color>
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Content is drawn first so the rectangle covers it. Reading colorState here redraws the
        // layer whenever the color changes.
        scope.drawContent()
        scope.drawRect(
            color = colorState.value,
            alpha = 0.5f,
        )
    }
}
