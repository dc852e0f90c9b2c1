/*
 * Builds the app's message dialogs on MessageDialog, filling titles, bodies and button labels from
 * string resources and tying buttons to the caller's lambdas. Functions named show… call show()
 * themselves. Functions named create… return the configured dialog unshown, so the caller decides
 * when and how to display it. For example, the camera permission callback passes its dialog to the
 * fragment's dialog host.
 */
package com.sap.ariba.ibx.ui.base.dialog

import android.content.Context

import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.checkout.RequisitionDialogState
import com.sap.ariba.ibx.ui.widget.MessageDialog

import media.captions.QuantityErrorReason

fun showSignOutDialog(
    canEdit: Boolean,
    context: Context,
    onPositiveCallback: () -> Unit
) {
    MessageDialog(context).apply {
        // canEdit picks the body that warns about signing out while editing; otherwise the plain
        // sign-out message is used.
        setBodyRes(if (canEdit)
            R.string.dialog_message_sign_out_on_edit
        else
            R.string.dialog_message_sign_out)
        // The OK label sits on the negative button, which runs the callback; the close button
        // below gets a null listener.
        setNegativeButton(R.string.dialog_button_ok) { onPositiveCallback.invoke() }
        setPositiveButton(R.string.dialog_close, null)
        show()
    }
}

fun createUnableToInitCartWarningDialog(context: Context) =
    MessageDialog(context).apply {
        setBodyRes(R.string.warning_unable_to_init_cart)
        setPositiveButton(R.string.dialog_button_ok) {}
    }

fun showNothingRecognizedDialog(context: Context, onPositiveCallback: () -> Unit) {
    MessageDialog(context).apply {
        setBodyRes(R.string.dialog_message_nothing_recognized)
        setNegativeButton(R.string.dialog_button_ok, onPositiveCallback)
        show()
    }
}

/**
 * Returned unshown; the OK button carries onPositiveCallback directly.
 */
fun createQuantityChangeWarningDialog(context: Context, onPositiveCallback: () -> Unit) =
    MessageDialog(context).apply {
        setTitle(R.string.dialog_message_quantity_limit_warning_title)
        setBodyRes(R.string.dialog_message_quantity_limit_warning)
        setPositiveButton(R.string.dialog_button_ok, onPositiveCallback)
    }

/**
 * onCloseDialog defaults to an empty lambda, so callers that need no follow-up can leave it out.
 */
fun showInvalidLineItemQuantityValue(
    context: Context,
    reason: QuantityErrorReason,
    onCloseDialog: () -> Unit = {}
) {
    MessageDialog(context).apply {
        setTitle(R.string.dialog_message_invalid_line_item_quantity_title)
        // The body's resource id comes from the reason, so each QuantityErrorReason picks its own
        // message.
        setBodyRes(reason.messageResId())
        // The dialog is dismissed first, then onCloseDialog runs.
        setNegativeButton(R.string.dialog_btn_ok) {
            dismiss()
            onCloseDialog.invoke()
        }
        show()
    }
}

/** The same dialog over this context with nothing to run after it closes (the line item screen's stepper). */
fun Context.showDefaultInvalidLineItemQuantityValue(reason: QuantityErrorReason) =
    showInvalidLineItemQuantityValue(this, reason)

fun createOrderRegistrationDialog(
    context: Context,
    dialogState: RequisitionDialogState
): MessageDialog {
    // d5.a receives the context and dialogState.sum; its result becomes the second format argument
    // of the message, after dialogState.name.
    val formattedPrice = d5.a(context, dialogState.sum)
    val dialog = MessageDialog(context).apply {
        setTitle(R.string.dialog_title_order_registration)
        setBody(
            context.getString(
                R.string.dialog_message_order_registration,
                dialogState.name,
                formattedPrice
            )
        )
        setPositiveButton(R.string.dialog_close, null)
        // Registering the order runs dialogState.onPositiveCallback; the close button above has no
        // listener.
        setNegativeButton(R.string.dialog_register_order_button_label) {
            dialogState.onPositiveCallback.invoke()
        }
    }
    return dialog
}

fun showUploadInProgressDialog(context: Context) {
    MessageDialog(context).apply {
        // Made non-cancelable; the button's listener dismisses it explicitly.
        setCancelable(false)
        setBodyRes(R.string.alert_upload_in_progress_body)
        setNegativeButton(R.string.dialog_btn_okay) { dismiss() }
        show()
    }
}

/**
 * Returned unshown; CameraPermissionCallback hands it to the fragment's dialog host after the
 * camera permission is denied.
 */
fun createCameraPermissionDialog(context: Context, onPositiveCallback: () -> Unit) =
    MessageDialog(context).apply {
        setTitle(R.string.camera_permission_dialog_title)
        setBody(context.getString(R.string.camera_permission_dialog_body))
        setPositiveButton(R.string.dialog_close, null)
        setNegativeButton(R.string.error_reason_positive_button) {
            onPositiveCallback.invoke()
        }
    }

fun createDemoModeFilterLimitationsDialog(context: Context, onPositiveCallback: () -> Unit) =
    MessageDialog(context).apply {
        setTitle(R.string.dialog_title_demo_mode_filter_limitation)
        setBody(context.getString(R.string.dialog_message_demo_mode_filter_limitation))
        // The callback runs first and the dialog is dismissed after it; the dialog is also made
        // non-cancelable below.
        setNegativeButton(R.string.dialog_demo_mode_proceed_to_cart) {
            onPositiveCallback.invoke()
            dismiss()
        }
        setCancelable(false)
    }
