package com.sap.cloud.mobile.flowv2.core

import android.app.Activity
import android.content.Intent

/**
 * Cancel flow with message callback class.
 *
 * Passes the flow's request code and a canceled result to the callback, if available.
 *
 * @property callback The callback to be notified
 * @property flow The flow to be called back
 * @constructor Cancel flow with message callback.
 */
class CancelFlowWithMessageCallback(private val callback: ((Short, Int, Intent?) -> Unit)?, private val flow: FlowContext) : () -> Unit {

    /**
     * Reports a cancel result with the flow's request code and no data; does nothing when no
     * callback was given.
     */
    override fun invoke() {
        callback?.invoke(flow.flowRequestCode, Activity.RESULT_CANCELED, null)
    }

}
