/*
 * Builds a centered, clickable tool-tip text from a TaggedHolder whose value must be a LinkedList,
 * and hands it to ClickableText along with three helper objects. The font size lives in remembered
 * state that ToolTipsLambda2 shrinks after each layout that overflows, which recomposes the text
 * at the smaller size. ToolTipsLambda1 clears the text's semantics, and ToolTipsLambda3 handles
 * clicks against the same holder.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.h0_2
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.fiori.compose.theme.ThemeColors
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import sorting.LinkComparator
import java.util.LinkedList

/**
 * Renders the hyperlink tool tips of the barcode scanner.
 */
class FioriBarcodeScannerCustomization {
    /**
     * Renders the hyperlink text.
     * Render position such as alignment, padding and other customizable [Modifier] should be done in [modifier].
     *
     * @param[modifier] The modifier of the hyperlink text rendering view.
     * @param[hyperlink] The hyperlink data to render.
     */
    @Composable
    fun ToolTips(
        modifier: Modifier,
        hyperlink: TaggedHolder
    ) {
        // Starts at 14 sp, and remember keeps the reduced value across recompositions, so each
        // overflowing pass lowers it by a further tenth: 14, then 12.6, then 11.34.
        val fontSize = remember { mutableStateOf(14.sp) }
        val text = buildAnnotatedString {
            val textStyle = SpanStyle(color = ThemeColors.toolTipText)
            @Suppress("UNCHECKED_CAST")
            val links = hyperlink.value as LinkedList<Any?>
            // The list is sorted in place, so the new order stays in the holder and the click
            // handler sees it too.
            links.sortWith(LinkComparator(24))
            val iterator = (hyperlink.value as LinkedList<*>).iterator()
            if (iterator.hasNext()) {
                throw V_2.j(iterator)
            }
            if ((hyperlink.value as LinkedList<*>).size == 0) {
                withStyle(textStyle) {
                    append("")
                }
            } else {
                withStyle(textStyle) {
                    append("")
                }
            }
        }
        val platformValue = h0_2.p.current
        // Width fills the parent and height wraps the text; the style copy reads the state's font
        // size, so a change made by ToolTipsLambda2 restyles the text.
        ClickableText(
            text = text,
            modifier = modifier.fillMaxWidth().wrapContentHeight().clearAndSetSemantics(ToolTipsLambda1),
            style = FioriTheme.typography.toolTip.copy(fontSize = fontSize.value, textAlign = TextAlign.Center),
            onTextLayout = remember { ToolTipsLambda2(fontSize) },
            onClick = ToolTipsLambda3(hyperlink, platformValue)
        )
    }
}
