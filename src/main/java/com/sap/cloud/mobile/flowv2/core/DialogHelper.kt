package com.sap.cloud.mobile.flowv2.core

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sap.cloud.mobile.flowv2.R

/**
 * DialogHelper is a wrapper for static dialogs.
 */
class DialogHelper(private val context: Context? = null) {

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
        val dialog = ErrorDialogFragment(message, R.style.FlowErrorDialogTheme, positive, negative,
            null, callback)
        // Back and outside taps cannot dismiss the dialog, so the user has to press a button.
        dialog.isCancelable = false
        // The dialog is shown under the tag "ERROR". It is returned so the caller can dismiss it.
        dialog.show(manager,"ERROR")
        return dialog
    }

    /**
     * Create error dialog fragment.
     *
     * @property  message             Error message.
     * @property  themeResId          Set the theme resource identifier of the dialog.
     * @property  title               Set the string title text of the dialog.
     * @property  positiveButtonCaption Positive button text caption.
     * @property  negativeButtonCaption Negative button text caption.
     * @property  positiveAction      Positive button action.
     * @property  negativeAction      Negative button action.
     */
    class ErrorDialogFragment @JvmOverloads constructor(private val message: String,
                              private val themeResId: Int = R.style.FlowErrorDialogTheme,
                              private val title: String? = null,
                              private val positiveButtonCaption: String? = null,
                              private val negativeButtonCaption: String? = null,
                              private val positiveAction: (() -> Unit)? = null,
                              private val negativeAction: (() -> Unit)? = null) : DialogFragment() {
        init {
            // Setting to true will cause the onCreate and onDestroy callbacks to be skipped if the fragment is re-created due to a configuration change
            // e.g. onCreate(null) and onDestroy(null).
            retainInstance = true
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // requireActivity() throws if the fragment is not attached to an activity, so the
            // dialog is only built while it is attached.
            val ctx = requireActivity()

            // Use builder to construct an AlertDialog
            val builder = MaterialAlertDialogBuilder(ctx, themeResId)

            // The positive button is always shown; without a caption it takes its text from a
            // string resource.
            val positiveCaption = positiveButtonCaption ?: ctx.resources.getString(R.string.flow_dialog_ok)

            // Set message as content text
            builder.setMessage(message)

            // Setup positive button
            builder.setPositiveButton(positiveCaption) { dialog, _ ->
                positiveAction?.invoke()
                // The action runs before the dialog is dismissed.
                dialog.dismiss()
            }

            // Set negative button
            if (negativeButtonCaption != null || negativeAction != null) {
                // A negative button is added only when a caption or an action is given; with only
                // an action, its caption comes from a string resource.
                builder.setNegativeButton(negativeButtonCaption
                        ?: ctx.resources.getString(R.string.flow_dialog_cancel)) { dialog, _ ->
                    negativeAction?.invoke()
                    dialog.dismiss()
                }
            }

            // Set title if any
            title?.let { builder.setTitle(it) }

            // Create and return the dialog
            return builder.create()
        }
    }

    /**
     * Dialog fragment asking the user to input a passcode.
     *
     * @property  message             Dialog message.
     * @property  themeResId          Set the theme resource identifier of the dialog, -1 for the default theme.
     * @property  title               Set the string title text of the dialog.
     * @property  positiveButtonCaption Positive button text caption.
     * @property  negativeButtonCaption Negative button text caption.
     * @property  positiveAction      Positive button action, receives the entered passcode.
     * @property  negativeAction      Negative button action.
     *
     */
    class InputPasscodeDialogFragment @JvmOverloads constructor(private val message: String,
                                      private val themeResId: Int = -1,
                                      private val title: String? = null,
                                      private val positiveButtonCaption: String? = null,
                                      private val negativeButtonCaption: String? = null,
                                      private val positiveAction: ((String) -> Unit)? = null,
                                      private val negativeAction: (() -> Unit)? = null) : DialogFragment() {
        init {
            // Setting to true will cause the onCreate and onDestroy callbacks to be skipped if the fragment is re-created due to a configuration change
            // e.g. onCreate(null) and onDestroy(null).
            retainInstance = true
        }

        /**
         * A theme of -1 is passed to the builder as 0, so no override theme is applied and the
         * context's dialog theme is used.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val ctx = requireActivity()

            // Use builder to construct an AlertDialog
            val builder = MaterialAlertDialogBuilder(ctx, if (themeResId==-1) 0 else themeResId)

            val positiveCaption = positiveButtonCaption ?: ctx.resources.getString(R.string.flow_dialog_ok)
            // The inflated view is kept so that the positive button can read the passcode field
            // from it when pressed.
            val inputDialogView = ctx.layoutInflater.inflate(R.layout.flow_input_passcode_dialog, null)
            builder.setView(inputDialogView)

            // Set message as content text
            builder.setMessage(message)

            // Setup positive button
            builder.setPositiveButton(positiveCaption) { dialog, _ ->
                positiveAction?.invoke(inputDialogView.findViewById<EditText>(R.id.passcode)!!.text.toString())
                // The passcode text is read at the moment the button is pressed, so empty input
                // reaches the action as an empty string.
                dialog.dismiss()
            }

            // Set negative button
            if (negativeButtonCaption != null || negativeAction != null) {
                // As with the error dialog, the negative button exists only if a caption or an
                // action was supplied.
                builder.setNegativeButton(negativeButtonCaption
                        ?: ctx.resources.getString(R.string.flow_dialog_cancel)) { dialog, _ ->
                    negativeAction?.invoke()
                    dialog.dismiss()
                }
            }

            // Set title if any
            title?.let { builder.setTitle(it) }

            // Create and return the dialog
            return builder.create()
        }
    }
}
