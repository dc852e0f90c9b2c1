/*
 * Provides a singleton callable taking no arguments, and calling it has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcListCell3Action1 : () -> Unit {
    override fun invoke() {

    }
}
