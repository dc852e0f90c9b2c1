/*
 * A Boolean listener whose every invocation ends in NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class FeedbackBarListener4 : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        throw NullPointerException()
    }
}
