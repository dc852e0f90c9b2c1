/*
 * Provides one reusable zero-argument function value whose call performs no work.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcPrimaryActionButtonAction1 : () -> Unit {
    override fun invoke() {

    }
}
