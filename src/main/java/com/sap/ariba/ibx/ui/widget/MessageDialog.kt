/*
 * Builds a dialog from message_dialog with a title, body, and positive and negative buttons, each
 * shown or hidden depending on what was set. Setters update the binding's views and store the
 * button callbacks. Both buttons share DialogButtonClickListener, which dismisses the dialog and
 * then calls back into this class for the matching callback. Every dismiss runs dismissCallback,
 * whatever triggered it.
 */
package com.sap.ariba.ibx.ui.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import callback.ActionCallback
import com.google.android.material.button.MaterialButton
import com.sap.ariba.ibx.R
import databinding.MessageDialogBinding

class MessageDialog(
    context: Context,
) : Dialog(context, R.style.MessageDialog) {

    private val binding: MessageDialogBinding

    /**
     * These callbacks are changed only by the set and reset methods and are read by
     * DialogButtonClickListener on a click.
     */
    internal var positiveCallback: ActionCallback? = null
        private set
    internal var negativeCallback: ActionCallback? = null
        private set

    var dismissCallback: ActionCallback? = null

    /** The dismiss callback under the name the search screen sets. */
    var onDismiss: ActionCallback?
        get() = dismissCallback
        set(value) {
            dismissCallback = value
        }

    init {
        // The view is inflated with no parent, so setContentView below supplies its layout params:
        // full width, and height that wraps the content.
        val view = LayoutInflater.from(context).inflate(R.layout.message_dialog, null, false)

        // Every child view is required; report the first missing one by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val body = ViewBindings.findChildViewById<View>(view, R.id.body) as TextView? ?: missingView(R.id.body)
        val positiveButton = ViewBindings.findChildViewById<View>(view, R.id.positive_button) as MaterialButton? ?: missingView(R.id.positive_button)
        val negativeButton = ViewBindings.findChildViewById<View>(view, R.id.negative_button) as MaterialButton? ?: missingView(R.id.negative_button)
        val titleView = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView? ?: missingView(R.id.title)
        val root = view as LinearLayout
        binding = MessageDialogBinding(root, body, positiveButton, negativeButton, titleView)

        setContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Action 0 maps to the positive callback and 1 to the negative one.
        positiveButton.setOnClickListener(DialogButtonClickListener(this, 0))
        negativeButton.setOnClickListener(DialogButtonClickListener(this, 1))

        // A new dialog starts with the title and positive button hidden. The negative button keeps
        // the layout's state until it is set, reset or configured.
        setTitle(null)
        resetPositiveButton()
    }

    /**
     * A null title hides the view, while an empty string keeps it visible but blank.
     */
    override fun setTitle(title: CharSequence?) {
        binding.title.text = title
        binding.title.isGone = title == null
    }

    override fun setTitle(title: Int) {
        // A resource id of 0 hides the title and leaves its previous text in place.
        if (title != 0) {
            binding.title.setText(title)
        }
        binding.title.isGone = title == 0
    }

    fun setBodyRes(@StringRes bodyRes: Int) {
        // An id of 0 hides the body without clearing its text.
        if (bodyRes != 0) {
            binding.body.setText(bodyRes)
        }
        binding.body.isGone = bodyRes == 0
    }

    fun setBody(body: String?) {
        binding.body.text = body
        // A null body hides the view, and an empty string still shows it.
        binding.body.isVisible = body != null
    }

    fun setPositiveButton(@StringRes textRes: Int, callback: ActionCallback?) {
        // With textRes 0 the button still becomes visible with its current text, which is empty
        // after resetPositiveButton. A null callback still lets a click dismiss the dialog.
        if (textRes != 0) {
            binding.positiveButton.setText(textRes)
        }
        binding.positiveButton.isVisible = true
        this.positiveCallback = callback
    }

    fun resetPositiveButton() {
        binding.positiveButton.text = null
        binding.positiveButton.isGone = true
        this.positiveCallback = null
    }

    fun setNegativeButton(@StringRes textRes: Int, callback: ActionCallback?) {
        // With textRes 0 the current text is kept, as in setPositiveButton.
        if (textRes != 0) {
            binding.negativeButton.setText(textRes)
        }
        binding.negativeButton.isVisible = true
        this.negativeCallback = callback
    }

    /** The body text, under the name the product details' AR prompts use. */
    fun setMessage(@StringRes bodyRes: Int) = setBodyRes(bodyRes)

    /** Shows only the buttons that were set: a dialog with just a positive button hides the negative one. */
    fun configureButtons() {
        // The button is hidden only when both the callback and the text are missing. For example,
        // setNegativeButton(0, null) on a button with no text leaves it hidden after this call.
        if (negativeCallback == null && binding.negativeButton.text.isNullOrEmpty()) resetNegativeButton()
    }

    fun resetNegativeButton() {
        binding.negativeButton.text = null
        binding.negativeButton.isGone = true
        this.negativeCallback = null
    }

    override fun dismiss() {
        super.dismiss()
        // This runs after the base dismiss, so the callback sees the dialog already dismissed.
        dismissCallback?.invoke()
    }
}
