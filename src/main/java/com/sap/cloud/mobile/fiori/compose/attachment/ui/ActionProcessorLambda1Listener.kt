/*
 * Turns the received Uri into a new list that holds zero or one element.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.net.Uri

// Receives a single, possibly absent Uri
private class ActionProcessorLambda1Listener : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        val uris = ArrayList<Uri>()
        // A null Uri is skipped, so the list stays empty and never holds a null entry; one Uri
        // gives a list of size one.
        if (uri != null) {
            uris.add(uri)
        }
        throw NullPointerException()
    }
}
