package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.text.TextLayoutResult
import units.LayoutDensity

/** Footnote text-layout result lambda. */
internal class FootnoteResultLambda(
    private val stateHolder: ObjectCellStateHolder,
    private val density: LayoutDensity,
) : (TextLayoutResult) -> Unit {
    /** Records the text layout for the footnote label. */
    override fun invoke(result: TextLayoutResult) {
        // Each call records under the fixed key "FOOTNOTE", the same key FootnoteResultLambda2
        // uses.
        recordTextLayout(result, stateHolder, "FOOTNOTE", density)
    }
}
