/*
 * An Int-to-Any? lookup whose invoke throws NullPointerException for any index.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class FeedbackBarItemListener1 : (Int) -> Any? {

    override fun invoke(queryItem: Int): Any? {
        throw NullPointerException()
    }
}
