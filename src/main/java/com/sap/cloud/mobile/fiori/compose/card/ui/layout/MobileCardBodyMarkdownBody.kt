/*
 * Wraps the Markdown preview card in a BoxWithConstraints with a modifier from v0_2.e, then hands
 * the box's scope to MobileCardBodyMarkdownBoxContent, which sizes the card from the measured
 * width.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions

/**
 * Body of the Markdown card preview.
 */
internal class MobileCardBodyMarkdownBody(
    private val gridConfig: BasicGridDimensions,
    private val card: MobileCardData,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BoxWithConstraints(modifier = v0_2.e(Modifier, 1.0f)) {
            // A new content object is built on each composition and invoked with this scope, so it
            // can read maxWidth.
            MobileCardBodyMarkdownBoxContent(gridConfig, card)(this)
        }
    }
}
