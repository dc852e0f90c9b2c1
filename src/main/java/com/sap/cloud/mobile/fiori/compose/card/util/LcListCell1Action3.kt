/*
 * Supplies one shared no-argument callback instance; invoking it changes no state.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcListCell1Action3 : () -> Unit {
    override fun invoke() {

    }
}
