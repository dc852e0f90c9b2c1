/*
 * Turns a text-layout callback into a call to recordTextLayout. Each result is tagged with the
 * fixed key FOOTNOTE and passed along with the captured state holder and density.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.text.TextLayoutResult
import units.LayoutDensity

/** Text layout result lambda for footnote. */
internal class FootnoteResultLambda2(private val stateHolder: ObjectCellStateHolder, private val density: LayoutDensity) :
    (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        // The key is a constant string, so every instance reports under the same label no matter
        // which cell created it.
        recordTextLayout(result, stateHolder, "FOOTNOTE", density)
    }
}
