package com.sap.cloud.mobile.flowv2.core

import androidx.fragment.app.FragmentManager

/**
 * DialogHelper is a wrapper for static dialogs.
 */
class DialogHelper(){

    /**
     * This function presents a non-cancelable error dialog with strings.
     * usage: DialogHelper().showErrorDialog(...)
     *
     * @param manager The fragment manager that shows the dialog.
     * @param message The error information to be displayed, MUST NOT be null.
     * @param positive The localized positive button text, may be null.
     * @param negative The localized negative button text, may be null.
     * @param callback The action handed to the dialog, may be null.
     */
    fun showErrorDialog(manager: FragmentManager,
                        message: String,
                        positive: String?,
                        negative: String?,
                        callback: (() -> Unit)?): ErrorDialogFragment {
        // Neither ErrorDialogFragment argument between the negative text and the callback is set
        // here.
        val dialog = ErrorDialogFragment(message, 2132083271, positive, negative,
            null, callback)
        // Back and outside taps cannot dismiss the dialog, so the user has to press a button.
        dialog.isCancelable = false
        // The dialog is shown under the tag "ERROR". It is returned so the caller can dismiss it.
        dialog.show(manager,"ERROR")
        return dialog
    }

}
