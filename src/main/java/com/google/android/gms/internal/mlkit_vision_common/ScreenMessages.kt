package com.google.android.gms.internal.mlkit_vision_common

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.sap.ariba.ibx.ui.widget.AlertDialogHost
import com.sap.ariba.ibx.ui.widget.AribaAlertDialogType
import com.sap.ariba.ibx.ui.widget.ArrayConfig
import com.sap.ariba.ibx.ui.widget.MessageDialog

/** The app's helpers that show a screen's messages and dialogs through its host activity. */
object ScreenMessages {
    /** Shows the dialog through the activity's dialog host, which keeps one dialog of each tracked type. */
    @JvmStatic
    fun showDialog(fragment: Fragment, dialog: MessageDialog, type: AribaAlertDialogType) {
        (fragment.requireActivity() as? AlertDialogHost)?.showDialog(type, dialog)
    }

    /** Shows the message (its string with its labels as format arguments) in a snackbar over the screen. */
    @JvmStatic
    fun showSnackbar(fragment: Fragment, message: ArrayConfig) {
        val text = fragment.getString(message.code, *message.labels)
        Snackbar.make(fragment.requireView(), text, Snackbar.LENGTH_LONG).show()
    }
}
