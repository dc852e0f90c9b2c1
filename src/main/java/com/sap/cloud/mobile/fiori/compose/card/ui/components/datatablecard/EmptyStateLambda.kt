/*
 * Adapts a Composer-taking call into the EmptyState function for the captured model, always
 * passing f0(9) and ignoring both changed values.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composer

internal class EmptyStateLambda(
        private val emptyState: com.sap.cloud.mobile.fiori.compose.card.model.EmptyState,
        `$changed`: Int): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        EmptyState(emptyState, composer, androidx.compose.runtime.c_2.f0(9))
    }
}
