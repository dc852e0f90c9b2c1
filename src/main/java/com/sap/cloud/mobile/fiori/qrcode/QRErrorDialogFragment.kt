/*
 * Builds an error dialog with try-again, settings and gallery buttons that touches outside it do
 * not cancel. The gallery button gets the listener held when the dialog is created, so
 * setGalleryListener must be called before that. Dismissing forwards the event to the host
 * activity if it is a dismiss listener, then drops the gallery listener.
 */
package com.sap.cloud.mobile.fiori.qrcode

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sap.cloud.mobile.fiori.R

class QRErrorDialogFragment : AppCompatDialogFragment() {

    var listener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), 0)
        builder.setTitle(requireContext().resources.getString(R.string.fiori_dictionary_title))
        builder.setMessage(requireContext().resources.getString(R.string.fiori_dictionary_message))
        builder.setPositiveButton(
            requireContext().resources.getString(R.string.fiori_dictionary_try_again),
            QRErrorDialogClickListener(this, 0)
        )
        builder.setNeutralButton(
            requireContext().resources.getString(R.string.fiori_dictionary_settings),
            DialogInterface.OnClickListener { _, _ -> dismiss() }
        )
        // If listener is still null here, the gallery button just closes the dialog.
        builder.setNegativeButton(
            requireContext().resources.getString(R.string.fiori_dictionary_gallery),
            listener
        )
        val dlg = builder.create()
        dlg.setCanceledOnTouchOutside(false)
        return dlg
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (activity as? DialogInterface.OnDismissListener)?.onDismiss(dialog)

        // Cleared so that a later showing needs setGalleryListener to be called again.
        listener = null
    }

    fun setGalleryListener(galleryListener: DialogInterface.OnClickListener) {
        listener = galleryListener
    }

    companion object {
        @JvmField
        val TAG: String = QRErrorDialogFragment::class.java.canonicalName!!

        /** The try-again button: closes the dialog. */
        @JvmStatic
        fun onPositiveButtonClick(fragment: QRErrorDialogFragment, dialog: DialogInterface, which: Int) {
            fragment.dismiss()
        }

        /** The gallery button: hands the click to the gallery listener, if one is set. */
        @JvmStatic
        fun onNegativeButtonClick(fragment: QRErrorDialogFragment, dialog: DialogInterface, which: Int) {
            // Does nothing when no gallery listener is set.
            fragment.listener?.onClick(dialog, which)
        }
    }

}
