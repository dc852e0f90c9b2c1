/*
 * Receives a Boolean result and starts an empty Uri list whatever its value.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.net.Uri

private class ActionProcessorLambda3Listener : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        val uris = ArrayList<Uri>()
        throw NullPointerException()
    }
}
