/*
 * Runs the same settings lookup and flag mapping as DefaultPasscodeChecker but returns the outcome
 * as a Kotlin Result instead of holding state. Every successful lookup yields a success, even
 * without a payload. Only a provider Failure becomes a failure, carrying the provider's message,
 * so the caller picks any fallback policy.
 */
package com.sap.ariba.ibx.global.mobileservice.passcode

import com.sap.ariba.ibx.global.mobileservice.jsonproperty.JsonPropertyProvider
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.PasscodePolicy
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.PasscodePolicyData
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.SettingsSource
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult

import logging.logger

class PasscodePolicyDataSource (private val settings: SettingsSource) {

    suspend fun checkPasscodePolicy(): Result<PasscodePolicy> {
        return when (val result = JsonPropertyProvider.provideProperty<PasscodePolicyData>(settings)) {
            is SuccessResult -> {
                logger.info("PasscodePolicy: ${result.a ?: ""}")
                val policy = result.a
                // A missing payload makes both flags false, giving
                // success(PASSCODE_POLICY_DISABLED) rather than a failure.
                val passwordPolicyEnabled = policy?.passwordPolicyEnabled ?: false
                val passwortPolicyFingerprintEnabled = policy?.passwordPolicyFingerprintEnabled ?: false

                when {
                    // The fingerprint flag only counts alongside passwordPolicyEnabled: true and
                    // false gives PASSCODE_POLICY_ENABLED, and false and true gives DISABLED.
                    passwordPolicyEnabled && passwortPolicyFingerprintEnabled -> {
                        Result.success(PasscodePolicy.SMART_SIGN_IN_ENABLED)
                    }
                    passwordPolicyEnabled -> {
                        Result.success(PasscodePolicy.PASSCODE_POLICY_ENABLED)
                    }
                    else -> {
                        Result.success(PasscodePolicy.PASSCODE_POLICY_DISABLED)
                    }
                }
            }
            is Failure ->  {
                logger.warn("No mobileservices\\settingsExchange\\passwordPolicy custom settings defined")
                // Failure is the only branch that returns a failure.
                Result.failure(Exception(result.message))
            }
        }
    }
}
