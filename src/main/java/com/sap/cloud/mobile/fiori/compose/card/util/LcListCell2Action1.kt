/*
 * Supplies a singleton zero-argument function value whose call performs no work.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcListCell2Action1 : () -> Unit {
    override fun invoke() {

    }
}
