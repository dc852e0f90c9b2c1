/*
 * Copies the received Uris into a new mutable ArrayList.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.net.Uri

// Receives a number of Uris
private class ActionProcessorLambda2Listener : (List<Uri>) -> Unit {
    override fun invoke(uris: List<Uri>) {
        val list = ArrayList<Uri>()
        // An empty input leaves the copy empty, while three Uris give a list of size three; order
        // and duplicates are kept as given.
        if (uris.isNotEmpty()) {
            list.addAll(uris)
        }
        throw NullPointerException()
    }
}
