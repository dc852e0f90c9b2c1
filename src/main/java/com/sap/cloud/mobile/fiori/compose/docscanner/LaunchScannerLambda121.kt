/*
 * Function object whose single argument must be an Exception; any other type fails the cast.
 */
package com.sap.cloud.mobile.fiori.compose.docscanner

private class LaunchScannerLambda121 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val exception = p1 as Exception
        throw NullPointerException()
    }
}
