/*
 * Supplies one reusable zero-argument callback whose invocation changes no state.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object MobileCardMediaHeaderOnlyAction2 : () -> Unit {
    override fun invoke() {

    }
}
