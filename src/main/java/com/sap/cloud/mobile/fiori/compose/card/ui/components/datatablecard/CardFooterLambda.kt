/*
 * Adapts a Composer-taking call into CardFooter, forwarding the captured count, model and
 * callbacks.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composer
import ui.style.CardContentModel
import ui.style.ItemTextStyles

internal class CardFooterLambda(
        private val count: Int,
        private val model: CardContentModel,
        private val callbacks: ItemTextStyles,
        `$changed`: Int
): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // The received changed argument is ignored, and so is the constructor's $changed;
        // CardFooter always gets f0(1).
        CardFooter(count, model, callbacks, composer,
                   androidx.compose.runtime.c_2.f0(1))
    }
}
