/*
 * Handles clicks on a MessageDialog's buttons: action 0 runs the positive callback, and any other
 * value runs the negative one.
 */
package com.sap.ariba.ibx.ui.widget

import android.view.View

class DialogButtonClickListener(
    private val dialog: MessageDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Dismissing first means the dialog's dismissCallback runs before this button's
                // callback.
                dialog.dismiss()
                dialog.positiveCallback?.invoke()
            }

            else -> {
                dialog.dismiss()
                dialog.negativeCallback?.invoke()
            }
        }
    }
}
