package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.steps.SignInFragment
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy

class ChangePasscodeFlow(application: Application) : AfterOnboardingFlow(application) {

    private val flowApplication: Application = application

    override suspend fun onStart(businessData: BusinessDataMap) {
        super.onStart(businessData)

        // The policy is read before the steps are chosen, because its absence changes which branch
        // runs.
        val policy = businessData.get("key.pass.code.policy") as? PasscodePolicy
        val encryptionState = FlowContextRegistry.userStoreManager.encryptionState
        // Both passcode-protected states require sign-in first.
        if (encryptionState == EncryptionState.PASSCODE_ONLY || encryptionState == EncryptionState.PASSCODE_BIOMETRIC) {
            // the data is protected by a passcode, so the sign-in step comes first.
            addStep(R.id.signIn, SignInFragment::class)
        } else {
            policy?.let {
                // The stored policy is replaced by an enabled copy, so setting a passcode is
                // required.
                businessData.put(it.copy(enabled = true), "key.pass.code.policy", false)
                if (FlowContextRegistry.config.currentUser?.onBoarded == false) {
                    // the user is not onboarded yet: sign in before setting the passcode.
                    addStep(R.id.signIn, SignInFragment::class)
                }
            } ?: run {
                // no policy yet: store a default one.
                businessData.put(PasscodePolicy(), "key.pass.code.policy", false)
            }
        }
        // Setting the passcode is always the last step, after any sign-in added above.
        steps.add(SetPasscodeFlow(flowApplication))
    }
}
