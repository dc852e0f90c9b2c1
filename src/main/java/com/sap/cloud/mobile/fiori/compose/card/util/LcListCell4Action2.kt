/*
 * Provides a stateless singleton callback; invoking it returns without touching any state.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcListCell4Action2 : () -> Unit {
    override fun invoke() {

    }
}
