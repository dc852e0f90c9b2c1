package com.sap.cloud.mobile.foundation.authentication

import android.content.DialogInterface
import android.webkit.HttpAuthHandler

/** The HTTP authentication dialog of the sign-in web view was cancelled: the page's request goes on without credentials. */
class HttpAuthCancelListener(private val handler: HttpAuthHandler?) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        handler?.cancel()
    }
}
