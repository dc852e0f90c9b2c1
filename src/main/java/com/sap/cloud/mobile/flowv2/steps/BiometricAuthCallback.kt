/*
 * Turns the biometric prompt's outcome into the next action of the owning EnableBiometricFragment.
 * A cancel from the user ends the step, a lockout stores an InfoMessage before ending it, and any
 * other error calls biometricEnableFailure. A success runs biometricAuthSucceeded in a coroutine.
 */
package com.sap.cloud.mobile.flowv2.steps

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import app.flow.InfoMessage
import com.sap.cloud.mobile.flowv2.R
import kotlinx.coroutines.launch

class BiometricAuthCallback(private val fragment: EnableBiometricFragment) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        val icCancelled = listOf(BiometricPrompt.ERROR_NEGATIVE_BUTTON, BiometricPrompt.ERROR_USER_CANCELED).contains(errorCode)
        if (icCancelled) {
            fragment.notifyStepDone()
        } else {
            val isLockedOut = listOf(BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT).contains(errorCode)
            if (isLockedOut) {
                // A permanent lockout shows the not-supported text and a temporary lockout shows
                // the hardware-unavailable text.
                val reasonMsg =  if (errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                    fragment.getString(R.string.biometric_not_supported)
                } else {
                    fragment.getString(R.string.biometric_hw_unavailable)
                }
                val infoEvent =  InfoMessage(reasonMsg)
                // The message is stored under the interrupt key before notifyStepDone.
                fragment.flowViewModel.businessDataMap.put(infoEvent, "key.flow.interrupt.event", true)
                fragment.notifyStepDone()
            } else {
                fragment.biometricEnableFailure()
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // The launch is tied to the flow view model's scope, not to the prompt callback.
        fragment.flowViewModel.viewModelScope.launch {
            biometricAuthSucceeded(result, fragment)
        }
    }
}
