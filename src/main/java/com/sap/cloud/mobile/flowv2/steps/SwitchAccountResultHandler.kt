/*
 * Handles the result of returning from onboarding during an account switch. On RESULT_OK the
 * current flow is given up: a flow start callback receives a canceled result marked as a reset,
 * or, if none handles it, the backed-up flow listener gets RESET. The activity then finishes as
 * canceled. Any other result puts the backed-up flow config and business data back.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.app.Activity
import android.content.Intent
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import com.sap.cloud.mobile.foundation.mobileservices.ApplicationLockEvent
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer

class SwitchAccountResultHandler(private val fragment: SignInFragment) :
    (Short, Int, Intent?) -> Unit {
    override fun invoke(requestCode: Short, resultCode: Int, data: Intent?) {
        //switch account scenario
        if (resultCode == Activity.RESULT_OK) {
            val context = fragment.requireActivity() as FlowActivity
            //if no start callback handled it, reset the flow
            if (!context.tryInvokeFlowStartCallback(
                    Activity.RESULT_CANCELED,
                    Intent().apply { putExtra("key.from.reset.flow", true) })
            ) {
                //restart
                fragment.flowContextBackup?.flowStateListener?.onMessage("RESET")
            }

            // The lock event is sent only when a FlowTimeoutLockService is registered.
            SDKInitializer.getService<FlowTimeoutLockService>()?.apply {
                EventDispatcher.dispatch(ApplicationLockEvent(true))
            }
            fragment.requireActivity().setResult(Activity.RESULT_CANCELED)
            fragment.requireActivity().finish()
        } else {
            //restore flow
            val backup =
                fragment.flowContextBackup
                    ?: throw IllegalStateException("Failed to restore flow context when coming back from onBoarding.")
            // A copy is registered, so the live config is a separate object from the backup.
            FlowContextRegistry.updateConfig(backup.copy())
            fragment.businessDataBackup?.let {
                it.keys.forEach { key ->
                    fragment.flowViewModel.businessDataMap.put(it[key], key, false)
                }
            }
        }
    }
}
