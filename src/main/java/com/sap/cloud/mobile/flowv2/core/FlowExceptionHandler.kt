/*
 * Reports any uncaught exception from a flow's coroutine by showing one fixed error message and
 * then calling the callback with the flow's request code, result 0 and no data. A FragmentActivity
 * gets a dialog, and the callback is handed to that dialog; any other activity gets a Toast, and
 * the callback runs at once.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.sap.cloud.mobile.flowv2.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The CoroutineExceptionHandler that allows you to handle unhandled exceptions in a flow.
 * Used with the GlobalScope.launch.
 */
class FlowExceptionHandler (
        private val activity: Activity,
        private val flow: FlowContext,
        private val callback: (Short, Int, Intent?) -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // every exception is reported with the same error message
        val message: String? = activity.getString(R.string.flow_unexpected_error)
        val requestCode = flow.flowRequestCode

        if (message != null) {
            if (activity is FragmentActivity) {
                val dialog = DialogHelper.ErrorDialogFragment(message, R.style.FlowErrorDialogTheme,
                        null, null, null, { callback(flow.flowRequestCode, 0, null) })
                // Not cancelable, so the dialog can only be closed through its own handler, which
                // holds the callback.
                dialog.isCancelable = false
                dialog.show(activity.supportFragmentManager, "ERROR")
                // Return so that the callback is not also called directly here.
                return
            }
            // The handler may run off the main thread, so the Toast is posted to the UI thread.
            activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_LONG).show() }
            callback(requestCode, 0, null)
            return
        }
        // Without a message, the flow still ends through the callback with result 0.
        callback(requestCode, 0, null)
    }
}
