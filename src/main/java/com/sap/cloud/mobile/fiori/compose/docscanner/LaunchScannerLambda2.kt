/*
 * Function object taking two untyped arguments: it casts the first to a Composer and the second, a
 * Number, to Int.
 */
package com.sap.cloud.mobile.fiori.compose.docscanner

import androidx.compose.runtime.Composer

private class LaunchScannerLambda2 : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        throw NullPointerException()
    }
}
