/*
 * Calls DataTableCardContent again with the captured enabled flag, state, modifier, model,
 * callbacks and $default. It passes f0 of $changed with its lowest bit set, so 0 becomes 1.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import ui.style.CardContentModel
import ui.style.ItemTextStyles

/**
 * shape, backgroundColor, focusedColor and elevation are accepted but not stored, so they never
 * reach DataTableCardContent; the received changed argument is ignored too.
 */
internal class DataTableCardContentChangedLambda(
        private val enabled: Boolean,
        private val state: DataTableCardState,
        private val modifier: Modifier,
        private val model: CardContentModel,
        private val callbacks: ItemTextStyles,
        shape: Shape,
        backgroundColor: Long,
        focusedColor: Long,
        elevation: Float,
        private val `$changed`: Int,
        private val `$default`: Int
): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        DataTableCardContent(enabled, state, modifier, model, callbacks,
                composer, androidx.compose.runtime.c_2.f0(`$changed` or 1),
                `$default`)
    }
}
