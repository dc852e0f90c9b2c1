/*
 * Completes a successful biometric prompt using the cipher it returns: it opens the user store if
 * biometric is already active, otherwise enables biometric with the verified code, then reports
 * the step done.
 */
package com.sap.cloud.mobile.flowv2.steps

import androidx.biometric.BiometricPrompt
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.common.EncryptionState

suspend fun biometricAuthSucceeded(
    authResult: BiometricPrompt.AuthenticationResult,
    fragment: EnableBiometricFragment
) {
    // Without a cipher in the result nothing runs, including the step-done report.
    authResult.cryptoObject?.cipher?.let {
        if (FlowContextRegistry.userStoreManager.encryptionState == EncryptionState.PASSCODE_BIOMETRIC) {
            FlowContextRegistry.userStoreManager.openStoreWithBiometric(it)
        } else {
            // If the arguments hold no verified code, enabling is skipped but the step is still
            // reported done.
            fragment.arguments?.getString("VERIFIED_WORKING_CODE")?.toCharArray()
                ?.let { code ->
                    FlowContextRegistry.userStoreManager.enableBiometric(code, it)
                }
        }
        fragment.notifyStepDone()
    }
}
