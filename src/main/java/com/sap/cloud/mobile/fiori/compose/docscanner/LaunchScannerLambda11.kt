/*
 * Function object taking one untyped argument: it casts it to an IntentSender and builds an
 * IntentSenderRequest from it.
 */
package com.sap.cloud.mobile.fiori.compose.docscanner

import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest

private class LaunchScannerLambda11 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val intentSender = p1 as IntentSender
        IntentSenderRequest.Builder(intentSender).build()
        throw NullPointerException()
    }
}
