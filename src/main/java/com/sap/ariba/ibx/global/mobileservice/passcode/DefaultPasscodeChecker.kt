/*
 * Looks up PasscodePolicyData in the given SettingsSource through JsonPropertyProvider and
 * publishes the matching PasscodePolicy on a state flow. checkPasscodePolicy is the only writer:
 * it turns the two flags into one of three policies and emits it. Callers read the result through
 * policy, which exposes the same flow read-only.
 */
package com.sap.ariba.ibx.global.mobileservice.passcode

import com.sap.ariba.ibx.global.mobileservice.jsonproperty.JsonPropertyProvider
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.PasscodePolicy
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.PasscodePolicyData
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.SettingsSource
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import logging.logger

class DefaultPasscodeChecker(private val settings: SettingsSource) {

    /**
     * Collectors see PASSCODE_POLICY_DISABLED until a check succeeds, or if every check fails.
     */
    private val mutablePolicy = MutableStateFlow(PasscodePolicy.PASSCODE_POLICY_DISABLED)
    val policy: StateFlow<PasscodePolicy> = mutablePolicy

    suspend fun checkPasscodePolicy() {
        when (val result = JsonPropertyProvider.provideProperty<PasscodePolicyData>(settings)) {
            is SuccessResult -> {
                logger.info("PasscodePolicy: ${result.a ?: ""}")
                val policy = result.a
                // A successful lookup with no payload counts both flags as false, so it emits
                // PASSCODE_POLICY_DISABLED.
                val passwordPolicyEnabled = policy?.passwordPolicyEnabled ?: false
                val passwortPolicyFingerprintEnabled = policy?.passwordPolicyFingerprintEnabled ?: false

                when {
                    // Order matters: both true gives SMART_SIGN_IN_ENABLED, and fingerprint true
                    // with passwordPolicyEnabled false falls through to DISABLED.
                    passwordPolicyEnabled && passwortPolicyFingerprintEnabled -> {
                        mutablePolicy.emit(PasscodePolicy.SMART_SIGN_IN_ENABLED)
                    }
                    passwordPolicyEnabled -> {
                        mutablePolicy.emit(PasscodePolicy.PASSCODE_POLICY_ENABLED)
                    }
                    else -> {
                        mutablePolicy.emit(PasscodePolicy.PASSCODE_POLICY_DISABLED)
                    }
                }
            }
            is Failure ->  {
                // Nothing is emitted here, so the flow keeps its previous value, which may be an
                // earlier successful policy.
                logger.warn("No mobileservices\\settingsExchange\\passwordPolicy custom settings defined")
            }
        }
    }
}

/** The same checker under the name the app settings screen's binding uses. */
typealias PasscodeConfigRepository = DefaultPasscodeChecker
