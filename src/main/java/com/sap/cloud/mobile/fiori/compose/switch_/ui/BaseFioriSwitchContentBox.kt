/*
 * Composable thumb content that fills the thumb with an empty Box and draws an outline around it
 * in the thumb outline color. The drawing is done by a remembered BaseFioriSwitchThumbDraw, which
 * is rebuilt only when the color or density changes. BaseFioriSwitchContentToggle installs this
 * body as thumb content while the focus indicator is visible.
 */
@file:Suppress("UNCHECKED_CAST")

package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density

internal class BaseFioriSwitchContentBox(
    private val colors : FioriSwitchColors,
    private val density : Density,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.skipping) {
            composer.startReplaceGroup(1935346845)
            val clickColor = colors.thumbOutlineColor
            composer.endReplaceGroup()
            val clickLayerModifier = Modifier.fillMaxSize(1f)
            composer.startReplaceGroup(-126844567)
            // The color is compared through its packed long value. A new draw object is built only
            // when that value or the density differs from the last pass.
            val invalid = composer.changed(clickColor.value.toLong()) or composer.changed(density)
            var thumbDraw = composer.rememberedValue()
            if (invalid || thumbDraw == Composer.Empty) {
                thumbDraw = BaseFioriSwitchThumbDraw(clickColor, density)
                composer.updateRememberedValue(thumbDraw)
            }
            composer.endReplaceGroup()
            val clickModifier = clickLayerModifier.drawWithContent(thumbDraw as ContentDrawScope.() -> Unit)
            Box(clickModifier)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
