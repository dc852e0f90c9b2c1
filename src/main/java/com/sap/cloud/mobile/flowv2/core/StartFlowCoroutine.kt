/*
 * Starts a flow activity, or ends the flow without screens: an OAuth2 config adds a token to the
 * intent, and when restore screens may be skipped and skipping succeeds, the registry is reset and
 * the caller notified.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Activity
import android.content.Intent
import com.sap.cloud.mobile.flowv2.ext.getOAuth2Processor
import com.sap.cloud.mobile.flowv2.ext.trySkipRestoreFlowScreens
import com.sap.cloud.mobile.foundation.authentication.AbstractOAuth2Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startFlowCoroutine(flow: FlowContext, intent: Intent, activity: Activity, callback: ((Short, Int, Intent?) -> Unit)?) {
    val oAuth2Params: AbstractOAuth2Client? = flow.appConfig?.let { getOAuth2Processor(it) }
    if (oAuth2Params != null) {
        // Authentication runs on the IO dispatcher so the calling thread is not blocked.
        val token = withContext(Dispatchers.IO) { oAuth2Params.authenticate() }
        intent.putExtra("key.cross.login.oauth2.token", token)
        activity.startActivity(intent)
        return
    }

    if (!flow.flowOptions.canSkipRestoreScreens) {
        activity.startActivity(intent)
        return
    }

    if (trySkipRestoreFlowScreens(activity, flow)) {
        FlowContextRegistry.reset()
        if (callback != null) {
            callback.invoke(flow.flowRequestCode, Activity.RESULT_OK, null)
        } else {
            // Without a callback, the result goes to the flow state listener as a RESTORE message.
            FlowContextRegistry.config.flowStateListener?.onMessage("RESTORE")
        }
        FlowContextRegistry.clear()
    } else {
        activity.startActivity(intent)
    }
}
