/*
 * Completes the biometric unlock step after the prompt succeeds. The authenticated cipher opens
 * the user store, flags are stored in the flow view model's business data, and the step finishes.
 * Any exception while doing this falls back to the passcode path, which records an error.
 */
package com.sap.cloud.mobile.flowv2.steps

import androidx.biometric.BiometricPrompt
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.common.EncryptionState

/**
 * This is for opened store with biometric
 */
internal suspend fun authSucceeded(fragment: UnlockWithBiometricFragment, result: BiometricPrompt.AuthenticationResult) {

    val cipher = result.cryptoObject?.cipher ?: return

    // Opening with biometric is attempted only in this encryption state; in any other state
    // nothing happens.
    if (FlowContextRegistry.userStoreManager.encryptionState != EncryptionState.PASSCODE_BIOMETRIC) {
        return
    }

    try {
        FlowContextRegistry.userStoreManager.openStoreWithBiometric(cipher)
        fragment.flowViewModel.businessDataMap.put(true, "UNLOCK_WITH_FINGERPRINT", true)
        // A missing or null value counts as false, so a Boolean is always stored.
        val recreate = FlowContextRegistry.userStoreManager.getData("key.force.change.passcode.with.new.policy") as Boolean? ?: false
        fragment.flowViewModel.businessDataMap.put(
            recreate,
            "key.force.change.passcode.with.new.policy",
            true
        )
        fragment.stepDone(R.id.nav_unlock_with_biometric)
    } catch (e: Exception) {
        fragment.unlockWithPasscode()
    }
}
