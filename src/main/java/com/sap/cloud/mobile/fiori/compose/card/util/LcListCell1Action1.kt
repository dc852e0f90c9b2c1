/*
 * Provides a shared singleton no-argument callback; calling it has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcListCell1Action1 : () -> Unit {
    override fun invoke() {

    }
}
