/*
 * Same shape as FeedbackBarItemListener1; every call throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class FeedbackBarItemListener2 : (Int) -> Any? {

    override fun invoke(queryItem: Int): Any? {
        throw NullPointerException()
    }
}
