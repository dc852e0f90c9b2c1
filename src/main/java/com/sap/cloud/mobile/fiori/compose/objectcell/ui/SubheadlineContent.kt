/*
 * Stores every argument of one Subheadline call and renders Subheadline when invoked as composable
 * content, so the text, its style and markdown settings travel as a single object.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.f_2
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData
import vc.p_2

internal class SubheadlineContent(
    val text: String,
    val textStyle: f_2,
    val modifier: Modifier,
    val density: ObjectCellColors,
    val arrangement: ObjectCellStyles,
    val colorStyle: ObjectCellDimensions,
    val state: FioriCellContentState,
    val markdownStyle: MarkdownData?,
    val changed: Int,
): p_2<androidx.compose.runtime.i, Int, Unit> {
    @Composable
    override fun invoke(compose: androidx.compose.runtime.i, int: Int) {
        // Several names shift on the way: density, an ObjectCellColors, becomes style, and
        // colorStyle holds ObjectCellDimensions; markdownStyle may be null and is passed on as it
        // is.
        Subheadline(
            text = text,
            textStyle = textStyle,
            modifier = modifier,
            style = density,
            arrangement = arrangement,
            colorStyle = colorStyle,
            state = state,
            markdownStyle = markdownStyle,
        )
    }
}
