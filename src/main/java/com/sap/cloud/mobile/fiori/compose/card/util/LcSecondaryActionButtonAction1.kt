/*
 * Supplies a stateless singleton no-argument callback; each invocation changes nothing.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcSecondaryActionButtonAction1 : () -> Unit {
    override fun invoke() {

    }
}
