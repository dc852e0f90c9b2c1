/*
 * Provides a stateless shared no-argument callable; each call returns Unit immediately.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object MobileCardMediaHeaderOnlyAction1 : () -> Unit {
    override fun invoke() {

    }
}
