/*
 * Provides a reusable no-argument callback object; each invocation simply returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcListCell2Action2 : () -> Unit {
    override fun invoke() {

    }
}
