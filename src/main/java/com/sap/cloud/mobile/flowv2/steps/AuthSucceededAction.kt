package com.sap.cloud.mobile.flowv2.steps

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Launches authSucceeded in the flow view model's scope after a successful biometric authentication.
 */
internal fun launchAuthSucceeded(fragment: UnlockWithBiometricFragment, result: BiometricPrompt.AuthenticationResult) =
    fragment.flowViewModel.viewModelScope.launch {
        // Bound to the view model's scope, so it is cancelled only when that view model is
        // cleared.
        authSucceeded(fragment, result)
    }
