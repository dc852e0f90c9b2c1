/*
 * Handles the result of the biometric prompt shown by an UnlockWithBiometricFragment. Each error
 * is logged and leads to passcode unlock, and lockouts also store an interrupt message in the flow
 * view model first. Success shows progress, disables the screen's buttons and completes
 * authentication in a coroutine.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import com.sap.cloud.mobile.flowv2.R
import kotlinx.coroutines.launch
import app.flow.InfoMessage

/**
 * This class provides the callback methods for biometric authentication.
 *
 * @property fragment the fragment which holds the biometric view
 */
class UnlockBiometricCallback(val fragment : UnlockWithBiometricFragment) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        UnlockWithBiometricFragment.logger.error("Failed to unlock with biometric: $errorCode:$errString")
		// Cancel and negative-button errors call unlockWithPasscode(false), as lockouts do; every
		// other error code passes true.
		if (listOf(BiometricPrompt.ERROR_NEGATIVE_BUTTON, BiometricPrompt.ERROR_USER_CANCELED).contains(errorCode)) {
	        fragment.unlockWithPasscode(false)
        } else if (listOf(BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT).contains(errorCode)) {
            // Lockout - report it as a flow interrupt event
            val errorMessage = if (errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                fragment.getString(R.string.biometric_lock_out_permanent)
            } else {
                fragment.getString(R.string.biometric_lock_out)
            }
			val info = InfoMessage(errorMessage)
	        // ERROR_LOCKOUT_PERMANENT picks the permanent lockout text and ERROR_LOCKOUT the
	        // temporary one. The InfoMessage is stored under the interrupt-event key before the
	        // fragment switches to passcode.
	        fragment.flowViewModel.businessDataMap.put(info, "key.flow.interrupt.event", true)
	        fragment.unlockWithPasscode(false)
        } else {
	        fragment.unlockWithPasscode(true)
        }

    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
	    // Both buttons are disabled before the coroutine starts, so neither can be pressed while
	    // authSucceeded runs in the flow view model's scope.
	    fragment.biometricScreen.progressBar.visibility = View.VISIBLE
	    // disable both buttons
	    fragment.biometricScreen.passcodeButton.isEnabled = false
	    fragment.biometricScreen.confirmButton.isEnabled = false
	    fragment.flowViewModel.viewModelScope.launch {
		    authSucceeded(fragment, result)
	    }
    }
}
