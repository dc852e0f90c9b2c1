/*
 * Adapts a Composer-taking call into CardHeader, forwarding the captured state, model and
 * callbacks.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composer
import ui.style.CardContentModel
import ui.style.ItemTextStyles

internal class CardHeaderLambda(
        private val state: DataTableCardState,
        private val model: CardContentModel,
        private val callbacks: ItemTextStyles,
        `$changed`: Int
): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // Both the received changed argument and the constructor's $changed are ignored;
        // CardHeader always gets f0(9).
        CardHeader(state, model, callbacks, composer,
                androidx.compose.runtime.c_2.f0(9))
    }
}
