/*
 * Provides a shared no-argument function object; calling it does nothing at all.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcMenuItemsWithIconsAction1 : () -> Unit {
    override fun invoke() {
    }
}
