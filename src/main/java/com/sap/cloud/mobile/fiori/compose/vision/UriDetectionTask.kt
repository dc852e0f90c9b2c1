package com.sap.cloud.mobile.fiori.compose.vision

import android.content.Context
import android.net.Uri

class UriDetectionTask(val manager: CameraManager2, val uri: Uri, val context: Context) : Runnable {

    override fun run() {
        // With a null detector nothing runs and the listener gets no callback.
        manager.detector?.d(uri, context) { result ->
            // -- use the UI thread here for the listener's callback
            H0.b_2.e(context).execute(ResultDispatchTask(result, manager))
        }
    }
}
