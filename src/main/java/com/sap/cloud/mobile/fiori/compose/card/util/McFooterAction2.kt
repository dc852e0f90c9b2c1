/*
 * Provides a singleton zero-argument callback whose invoke body does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object McFooterAction2 : () -> Unit {
    override fun invoke() {

    }
}
