/*
 * Takes the Boolean outcome of the capture action and first prepares an empty list of Uris for the
 * captured media.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.net.Uri

// Listener of the "capture" action
private class CaptureMediaListener : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val mediaTypeData = ArrayList<Uri>()
        if (success) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
