/*
 * Supplies one shared function object whose invoke body performs no action.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcListCell4Action1 : () -> Unit {
    override fun invoke() {

    }
}
