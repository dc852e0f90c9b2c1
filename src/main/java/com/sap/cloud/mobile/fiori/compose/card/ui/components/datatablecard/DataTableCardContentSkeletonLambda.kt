/*
 * Draws PlaceholderSlotSeven with defaultPlaceholder. Its content is a
 * DataTableCardContentBodyLambda for the captured state, model and callbacks, passed through b_2.c
 * with 686549662 and the composer.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.foundation.layout.x
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.sap.cloud.mobile.fiori.compose.skeleton.PlaceholderSlotSeven
import com.sap.cloud.mobile.fiori.compose.skeleton.defaultPlaceholder
import ui.style.CardContentModel
import ui.style.ItemTextStyles

internal class DataTableCardContentSkeletonLambda(
        private val state: DataTableCardState,
        private val model: CardContentModel,
        private val callbacks: ItemTextStyles
): (x, Composer?, Int) -> Unit {
    override fun invoke(
            `$this$Card`: x,
            composer: Composer?,
            changed: Int
    ) {
        // The x receiver is unused. The test masks changed with 81: changed 16 gives 16, so B()
        // decides between P() and the placeholder, while changed 0 gives 0 and the placeholder is
        // always drawn.
        if (changed and 81 != 16 || !(composer as ComposerImpl).B()) {
            PlaceholderSlotSeven(defaultPlaceholder,
                    androidx.compose.runtime.internal.b_2.c(686549662, composer,
                    DataTableCardContentBodyLambda(state, model, callbacks)),
                    composer, 48)
        } else (composer as ComposerImpl).P()
    }
}
