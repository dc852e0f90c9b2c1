/*
 * A Boolean listener; invoking it with either value throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class FeedbackBarListener2 : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        throw NullPointerException()
    }
}
