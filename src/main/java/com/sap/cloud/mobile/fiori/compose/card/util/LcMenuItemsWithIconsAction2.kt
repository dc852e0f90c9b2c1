/*
 * Supplies a singleton callback with an empty invoke, so calls return immediately.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcMenuItemsWithIconsAction2 : () -> Unit {
    override fun invoke() {
    }
}
