/*
 * Supplies a singleton zero-argument callback whose invocation simply returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcListCell5Action1 : () -> Unit {
    override fun invoke() {

    }
}
