package com.sap.cloud.mobile.foundation.authentication

import android.content.DialogInterface

/** The Cancel button of a sign-in dialog: cancels the dialog, so that its cancel listener answers the request. */
class CancelOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
