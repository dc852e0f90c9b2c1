/*
 * Builds the step list for setting a passcode, using the passcode policy found in the business
 * data map. If the policy is present and enabled, set and verify passcode steps are queued. When
 * reuse is also allowed and biometric settings are not bypassed, the device's biometric support
 * decides the next part: strong biometrics add an enable-biometric step, while weak-only support
 * puts an info message into the data map under the interrupt event key. The post-set-passcode step
 * is appended last in every case.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import com.sap.cloud.mobile.flowv2.R
import app.flow.InfoMessage
import com.sap.cloud.mobile.flowv2.steps.EnableBiometricFragment
import com.sap.cloud.mobile.flowv2.steps.PostSetPasscodeStep
import com.sap.cloud.mobile.flowv2.steps.SetPasscodeFragment
import com.sap.cloud.mobile.flowv2.steps.VerifyPasscodeFragment
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy

class SetPasscodeFlow(application: Application) : Flow(application) {

    override suspend fun onStart(data: BusinessDataMap) {
        // Clearing first keeps a repeated onStart from stacking duplicate steps on top of a list
        // left by an earlier run.
        steps.clear()

        // A missing policy gives null, so only the final post-set step is added; a stored value of
        // another type makes this cast throw.
        val policy: PasscodePolicy? = data.get(PASSCODE_POLICY) as PasscodePolicy?
        policy?.let {
            if (it.enabled) {
                addStep(R.id.SetPasscodeStep, SetPasscodeFragment::class)
                addStep(R.id.updatePasswordFragment, VerifyPasscodeFragment::class)

                if (it.allowReuse) {
                    if (!Passcode.Config.bypassEnableBiometricSettings) {
                        BiometricManager.from(application).run {
                            val canAuthStrong = canAuthenticate(BIOMETRIC_STRONG) == BIOMETRIC_SUCCESS
                            val canAuthWeak = canAuthenticate(BIOMETRIC_WEAK) == BIOMETRIC_SUCCESS
                            // set INFO_MESSAGE
                            if (!canAuthStrong && canAuthWeak) {
                                val infoMessage = InfoMessage(
                                    application.getString(R.string.biometric_info_message),
                                )
                                data.put(infoMessage, FLOW_INTERRUPT_EVENT, true)
                            }
                            if (canAuthStrong) {
                                addStep(R.id.EnableBiometricFragmentId, EnableBiometricFragment::class)
                            }
                        }
                    }
                }
            }
        }

        addStep(R.id.action_nav_postSetPasscodeStep_to_dataSyncStep, PostSetPasscodeStep::class)
    }

    companion object {
        private const val PASSCODE_POLICY = "key.pass.code.policy"
        private const val FLOW_INTERRUPT_EVENT = "key.flow.interrupt.event"
    }
}
