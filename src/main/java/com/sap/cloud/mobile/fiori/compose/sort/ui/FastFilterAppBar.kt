/*
 * Row content for the top app bar that renders one vertically centred button, whose click runs
 * FastFilterApplyAction over the opened filter and item list given at construction. It first works
 * out dirty flags for rowScope, then decides whether it may skip or must emit the button.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import buttoncontent.ButtonConfig
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonKt2
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterItem
import com.sap.cloud.mobile.fiori.compose.sort.model.SortUiState

/**
 * Actions of the top app bar.
 */
internal class FastFilterAppBar(
    private val openedFilter: SortUiState?,
    private val items: List<SortFilterItem>?,
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // When bits 1 to 3 of changed are all clear, the row scope's status is unknown. It is then
        // compared, adding 4 if it changed or 2 if it is the same.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as ComposerImpl).changed(rowScope)) 4 else 2)
        } else {
            changed
        }
        // Example: changed = 16 with an unchanged scope gives dirty = 18, and 18 and 0x5b = 18, so
        // a skipping composer skips. A changed scope gives 20, which masks to 16 and renders.
        if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // A new FastFilterApplyAction is built on each render, capturing the current
            // openedFilter and items.
            FioriButtonKt2.fioriButton(
                with(rowScope) { Modifier.align(Alignment.CenterVertically) },
                ButtonConfig(62, null, a7_2.c(composer, 2132017700), null, false),
                false, null, null, null, null, null, null, FastFilterApplyAction(openedFilter, items),
                composer, 0, 508
            )
        }
    }
}
