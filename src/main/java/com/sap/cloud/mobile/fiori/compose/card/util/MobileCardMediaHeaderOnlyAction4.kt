/*
 * Supplies a shared no-argument callback whose empty invoke returns without side effects.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object MobileCardMediaHeaderOnlyAction4 : () -> Unit {
    override fun invoke() {

    }
}
