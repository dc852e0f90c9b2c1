/*
 * Saves a changed business-data entry to storage or passes it to the flow view model, choosing the
 * action by the entry's key. The new value is read back from the map by that key. The application
 * config is saved as is. The passcode policy, retry count and set time are saved only for the
 * current user, if there is one. Interrupt messages go to the view model's interruptEvents. Other
 * keys are ignored.
 */
package com.sap.cloud.mobile.flowv2.core

import app.flow.FlowMessage
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy

internal suspend fun onBusinessDataChanged(fvm: BusinessDataMap, key: String, flvm: FlowViewModel) {
    // A missing or null value returns early, so nothing is saved or posted for it.
    val newValue = fvm.get<Any>(key) ?: return
    var newPolicy: PasscodePolicy
    when (key) {
        "key.application.config" -> {
            FlowContextRegistry.appStoreManager.saveAppConfig(newValue as AppConfig)
        }
        "key.pass.code.policy" -> {
            newPolicy = newValue as PasscodePolicy
            if (FlowContextRegistry.config.overridePasscodePolicy) {
                newPolicy = newPolicy.copy(true)
            }
            // Without a current user, no per-user value is stored; the same holds for the retry and
            // timestamp keys.
            FlowContextRegistry.config.currentUser?.let {
                FlowContextRegistry.appStoreManager.saveUserPasscodePolicy(it, newPolicy)
                // the retry counter starts again from the policy's limit
                FlowContextRegistry.appStoreManager.saveRetryLeft(it, newPolicy.retryLimit)
            }
        }
        "key.pass.code.retry.left" -> {
            FlowContextRegistry.config.currentUser?.let {
                // Each cast throws ClassCastException if the stored value under its key has
                // another type.
                FlowContextRegistry.appStoreManager.saveRetryLeft(it, newValue as Int)
            }
        }
        "key.pass.code.timestamp" -> {
            FlowContextRegistry.config.currentUser?.let {
                FlowContextRegistry.appStoreManager.savePasscodeSetTime(it, newValue as Long)
            }
        }
        "key.flow.interrupt.event" -> {
            // postValue can be called from any thread; observers get the message later on the main
            // thread, and get only the latest one if several are posted before delivery.
            flvm.interruptEvents.postValue(newValue as FlowMessage)
        }
        else -> {
            // Do nothing.
        }
    }
}
