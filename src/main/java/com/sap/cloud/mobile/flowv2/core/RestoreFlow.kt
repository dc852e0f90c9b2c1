/*
 * Builds and runs the steps shown when an onboarded user reopens the app. At start step -100,
 * onStart rebuilds the inherited steps list from the stored passcode policy, biometric support,
 * passcode age and multiple-user mode, and records passcode expiry in the BusinessDataMap. runStep
 * then overrides what follows biometric unlock, sign-in and biometric enrollment. It jumps to
 * PostRestoreFragment when no passcode change is pending and otherwise defers to
 * AfterOnboardingFlow.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import app.flow.InfoMessage
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.ext.AppConfigCompleted
import com.sap.cloud.mobile.flowv2.ext.FlowStateListener
import com.sap.cloud.mobile.flowv2.ext.notifyFlowStateChanged
import com.sap.cloud.mobile.flowv2.steps.EnableBiometricFragment
import com.sap.cloud.mobile.flowv2.steps.PostRestoreFragment
import com.sap.cloud.mobile.flowv2.steps.SignInFragment
import com.sap.cloud.mobile.flowv2.steps.UnlockWithBiometricFragment
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import kotlin.reflect.KClass

/**
 * Flow for restoring session.
 */
class RestoreFlow(application: Application) : AfterOnboardingFlow(application) {
    override suspend fun runStep(
        thisStep: Int,
        data: BusinessDataMap,
    ): Pair<Int, Any?>? {
        // -100 is the start step
        if (thisStep == -100) {
            val config = data.get("key.application.config") as AppConfig
            notifyFlowStateChanged(AppConfigCompleted(config))
            // onStart writes the expired flag before the reads below; the non-null Boolean cast on
            // the next line throws if that key holds no value.
            onStart(data)
        }
        val passcodeExpired = data.get("key.pass.code.expired") as Boolean
        val changePasscode = data.get("key.force.change.passcode.with.new.policy") as? Boolean ?: false

        // After a successful biometric unlock with no passcode change pending, the remaining steps
        // are skipped.
        if (thisStep == R.id.nav_unlock_with_biometric && data.get("UNLOCK_WITH_FINGERPRINT") == true) {
            return if (!passcodeExpired && !changePasscode) {
                Pair(R.id.restore, PostRestoreFragment::class)
            } else {
                super.runStep(thisStep, data)
            }
        }
        if (thisStep == R.id.signIn) {
            return if (!passcodeExpired && !changePasscode) {
                // When sign-in asks to re-enroll biometrics, EnableBiometricFragment comes before
                // the restore screen.
                val updateBiometric = data.get("key.update.biometric.after.sign.in") as Boolean?
                if (updateBiometric == true) {
                    Pair(R.id.EnableBiometricFragmentId, EnableBiometricFragment::class)
                } else {
                    Pair(R.id.restore, PostRestoreFragment::class)
                }
            } else {
                super.runStep(thisStep, data)
            }
        }
        if (thisStep == R.id.EnableBiometricFragmentId) {
            // If the parent returns null after enrollment, the restore screen is used in its
            // place.
            return super.runStep(thisStep, data) ?: Pair(R.id.restore, PostRestoreFragment::class)
        }
        return super.runStep(thisStep, data)
    }

    override suspend fun onStart(data: BusinessDataMap) {
        super.onStart(data)
        // Removes the steps that super.onStart added, so the list is built only from the policy
        // logic below.
        steps.clear()
        // set passcode expired to false if not set with policy
        data.put(false, "key.pass.code.expired", true)
        val passcodePolicyObj = data.get("key.pass.code.policy")
        if (passcodePolicyObj != null) {
            val passcodePolicy = passcodePolicyObj as PasscodePolicy
            if (passcodePolicy.enabled) {
                // The unlock step is added only when the options allow it, the policy allows
                // reuse, the store uses passcode plus biometric encryption and a strong biometric
                // can authenticate.
                if (!FlowContextRegistry.config.flowOptions.disableBiometricUnlock) {
                    val biometricManager = BiometricManager.from(application)
                    val isBiometricEncrypted =
                        FlowContextRegistry.userStoreManager.encryptionState == EncryptionState.PASSCODE_BIOMETRIC
                    val canUseBiometric =
                        biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                            BiometricManager.BIOMETRIC_SUCCESS
                    if (passcodePolicy.allowReuse && isBiometricEncrypted && canUseBiometric) {
                        addStep(R.id.nav_unlock_with_biometric, UnlockWithBiometricFragment::class)
                    }
                }
                val lastSuccessLoginTime = data.get("key.pass.code.timestamp") as Long?
                lastSuccessLoginTime?.let {
                    // 1 day = 86400 seconds
                    val expiryTime = passcodePolicy.historySize * 86400 * 1000L
                    if (expiryTime > 0 && System.currentTimeMillis() - lastSuccessLoginTime > expiryTime) {
                        // 1. Set passcode expired to true
                        data.put(true, "key.pass.code.expired", true)
                        // 2. show expired message
                        steps.add(ChangePasscodeFlow(application))
                        data.put(InfoMessage(application.getString(R.string.fv_app_pass_expired_message)), "key.flow.interrupt.event", true)
                        addStep(R.id.restore, PostRestoreFragment::class)
                        // The early return keeps the second ChangePasscodeFlow and restore step
                        // below from being queued again.
                        return
                    }
                }
                // A passcode that has not expired still gets ChangePasscodeFlow before the restore
                // screen.
                steps.add(ChangePasscodeFlow(application))
            } else {
                // Passcode policy is disabled, we use the default encryption.
                FlowContextRegistry.config.flowOptions.defaultEncryption?.let { encryption ->
                    FlowContextRegistry.userStoreManager.initStore(encryption, false)
                    // With the policy disabled, the user store is initialised and opened only if a
                    // defaultEncryption is configured.
                    FlowContextRegistry.userStoreManager.openStore()
                }
            }
            addStep(R.id.restore, PostRestoreFragment::class)
        } else {
            // Without a stored policy, the flow continues only in multiple-user mode, through
            // sign-in, passcode setup and restore. A false or null mode throws.
            val isMultipleUserModeEnabled = FlowContextRegistry.appStoreManager.getMultipleUserMode()
            if (isMultipleUserModeEnabled == true) {
                addStep(R.id.signIn, SignInFragment::class)
                steps.add(SetPasscodeFlow(application))
                addStep(R.id.restore, PostRestoreFragment::class)
            } else {
                throw IllegalStateException("No passcode policy!")
            }
        }
    }
}
