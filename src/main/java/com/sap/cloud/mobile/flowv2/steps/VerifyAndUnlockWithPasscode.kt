/*
 * Signs the current user in with a typed passcode, and only a passcode the user store verifies
 * goes further. A match clears the form and saves the passcode and flags into the flow's business
 * data. It then notifies the flow of the unlock and resets the retry count. Finally it upgrades
 * the secure store if needed and completes the sign-in step.
 */
package com.sap.cloud.mobile.flowv2.steps

import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.ext.UnlockWithPasscode
import com.sap.cloud.mobile.flowv2.ext.notifyFlowStateChanged
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(SignInFragment::class.java)

/**
 * Verify and unlock the current user with the passcode in the UserStoreManager instance.
 */
internal suspend fun SignInFragment.verifyAndUnlockWithPasscode(
    passcodeChars: CharArray, passcode: String, policy: PasscodePolicy
) {
    // On a mismatch, clear the field, disable the button and hand over to handlePassCodeMismatch,
    // then return so nothing below runs.
    if (!FlowContextRegistry.userStoreManager.verifyPasscode(passcodeChars)) {
        // clear passcode and disable sign-in button
        signInScreen.binding.also {
            it.passcodeField.value = ""
            it.signInButton.isEnabled = false
        }
        handlePassCodeMismatch()
        return
    } else {
        signInScreen.binding.also {
            it.passcodeField.isErrorEnabled = false
            it.passcodeField.value = ""
            it.signInButton.isEnabled = false
        }
    }

    // Copies the store's force-change flag into business data, and a missing value becomes false.
    flowViewModel.businessDataMap.put(
        FlowContextRegistry.userStoreManager.let { it.getData("key.force.change.passcode.with.new.policy") as Boolean? } ?: false,
        "key.force.change.passcode.with.new.policy", true)
    flowViewModel.businessDataMap.put(passcode, "key.temp.pass.code", true)
    notifyFlowStateChanged(UnlockWithPasscode(passcode.toCharArray()))

    // reset the retry left to the retry limit when user type valid passcode
    FlowContextRegistry.appStoreManager.saveRetryLeft(FlowContextRegistry.config.currentUser!!, policy.retryLimit)
    flowViewModel.businessDataMap.put(
        signInScreen.forceUpdateBiometric, "key.update.biometric.after.sign.in", true)

    // upgrade secure store if necessary with the provided passcode
    FlowContextRegistry.config.currentUser?.let {
        val handled = FlowContextRegistry.userStoreManager.upgradeIfNecessary(it, passcode.toCharArray())
        logger.info("Secure store manager ${if (!handled) "not" else ""} upgraded for ${it.displayName}")
        // This flag is set whether or not the upgrade happened. stepDone in the following .also
        // runs even with no current user, because .also is not a safe call.
        flowViewModel.businessDataMap.put(true, "key.secure.store.name.upgrade", false)
    }.also { stepDone(R.id.signIn, "VERIFIED_WORKING_CODE" to passcode) }
}
