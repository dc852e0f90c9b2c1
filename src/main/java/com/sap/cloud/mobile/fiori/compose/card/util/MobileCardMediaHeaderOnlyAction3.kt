/*
 * Provides a singleton function object taking no arguments; invoking it does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object MobileCardMediaHeaderOnlyAction3 : () -> Unit {
    override fun invoke() {

    }
}
