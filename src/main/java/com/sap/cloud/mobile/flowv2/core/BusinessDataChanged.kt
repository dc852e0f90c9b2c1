package com.sap.cloud.mobile.flowv2.core

import Ya.d_2
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy2

internal suspend fun onBusinessDataChanged(fvm: BusinessDataMap, key: String, flvm: FlowViewModel) {
    // A null value for the key writes nothing to the secure store.
    val newValue = fvm[key] ?: return
    var newPolicy: PasscodePolicy2
    when (key) {
        "key.application.config" -> {
            FlowSession.secureStore.updateApplicationConfig(newValue as AppConfig)
        }
        "key.pass.code.policy" -> {
            newPolicy = newValue as PasscodePolicy2
            if (FlowSession.flowContext.overridePasscodePolicy) {
                newPolicy = newPolicy.copy(true)
            }
            // Without a user name, no per-user value is stored; the same holds for the retry and
            // timestamp keys.
            FlowSession.flowContext.userName?.let {
                FlowSession.secureStore.updatePasscodePolicy(it, newPolicy)
                // the retry counter starts again from the policy's limit
                FlowSession.secureStore.updateUserRetryLeft(it, newPolicy.retryLimit)
            }
        }
        "key.pass.code.retry.left" -> {
            FlowSession.flowContext.userName?.let {
                // Value must be an Int, and under the timestamp key a Long, or the cast throws.
                FlowSession.secureStore.updateUserRetryLeft(it, newValue as Int)
            }
        }
        "key.pass.code.timestamp" -> {
            FlowSession.flowContext.userName?.let {
                FlowSession.secureStore.updatePasscodeSetTime(it, newValue as Long)
            }
        }
        "key.flow.interrupt.event" -> {
            flvm.interruptEvents.k(newValue as d_2)
        }
        else -> {
            // Do nothing.
        }
    }
}
