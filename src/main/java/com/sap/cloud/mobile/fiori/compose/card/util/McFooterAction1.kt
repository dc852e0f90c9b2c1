/*
 * Supplies a shared no-argument function object; calling it performs no action.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object McFooterAction1 : () -> Unit {
    override fun invoke() {

    }
}
