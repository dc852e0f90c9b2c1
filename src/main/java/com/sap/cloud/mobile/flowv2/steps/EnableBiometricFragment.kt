/*
 * Shows the biometric enablement screen as one flow step and asks the user to authenticate against
 * a cipher from the encryption store. onCreateView builds the binding that onViewCreated then
 * fills from the first ServiceSettings in the flow's screen settings. Each resume locks the
 * timeout service and may first turn off existing biometric in a coroutine. Once that coroutine
 * ends, it creates the store cipher and shows a BiometricPrompt wrapping it. Cipher failures post
 * a warning whose actions open security settings or finish the step.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.sap.cloud.mobile.fiori.onboarding.EnableBiometricScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import app.onboarding.EnableBiometricBinding as FragmentEnableBiometricBinding
import app.flow.WarningMessage
import javax.crypto.Cipher
import kotlinx.coroutines.launch
import app.parcel.ServiceSettings
import org.slf4j.LoggerFactory

/**
 * This fragment retrieves the settings from ServiceSettings and displays a Biometric enablement prompt.
 */
class EnableBiometricFragment : FlowStepFragment() {
    /**
     * One callback instance serves every prompt this fragment creates, so repeated resumes all
     * report to the same object.
     */
    private val biometricAuthenticationCallback = BiometricAuthCallback(this)

    /**
     * BiometricPrompt requires negative button text unless device credentials are allowed, so
     * building fails without it.
     */
    private fun buildPromptInfo(): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()
        builder.setTitle(getString(R.string.biometric_prompt_title))
        builder.setNegativeButtonText(getString(R.string.biometric_prompt_description))
        return builder.build()
    }

    override fun onResume() {
        super.onResume()
        // Skipped when no FlowTimeoutLockService is registered, since getService then returns
        // null.
        SDKInitializer.getService<FlowTimeoutLockService>()?.lock()
        flowViewModel.viewModelScope.launch {
            // The stored flag must be a Boolean, because the cast below fails on any other type; a
            // missing key skips the whole block.
            flowViewModel.businessDataMap.get("key.update.biometric.after.sign.in")?.let { updateAfterSignIn ->
                val isPasscodeBiometric =
                    FlowContextRegistry.userStoreManager.encryptionState == EncryptionState.PASSCODE_BIOMETRIC
                // biometric is turned off again with the verified code before it gets re-enabled below
                if (updateAfterSignIn as Boolean && isPasscodeBiometric) {
                    // Needs both the update flag and the passcode-plus-biometric state, plus a
                    // verified code in the arguments; otherwise biometric stays as it is.
                    arguments?.let { args ->
                        args.getString("VERIFIED_WORKING_CODE")?.let { code ->
                            FlowContextRegistry.userStoreManager.disableBiometric(code.toCharArray())
                        }
                    }
                }
            }
        }.invokeOnCompletion {
            // This block runs after the coroutine completes, normally or not, so the cipher is
            // created only after any disable step above.
            var cipher: Cipher?
            try {
                val storeAlias = FlowContextRegistry.userStoreManager.storeAlias
                // Holding the EncryptionUtil class lock makes store lookup or creation and cipher
                // setup atomic against other code locking the same object.
                cipher = synchronized(EncryptionUtil::class.java) {
                    EncryptionUtil.getOrCreateStore(storeAlias).initCipher()
                }
            } catch (e: EncryptionError) {
                logger.error("Failed to enable biometric: ${e.cause?.message}")
                // A null cipher means no prompt is shown; the posted warning becomes the only way
                // forward.
                biometricEnableFailure()
                cipher = null
            }
            // Wrapping the cipher in a CryptoObject makes the successful result return that
            // cipher, which biometricAuthSucceeded uses to open or enable the store.
            cipher?.let {
                // The main executor delivers the callback on the UI thread.
                val executor = ContextCompat.getMainExecutor(requireContext())

                BiometricPrompt(this, executor, biometricAuthenticationCallback).authenticate(
                    buildPromptInfo(), BiometricPrompt.CryptoObject(it)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first matching entry wins; with none, all texts stay null so the layout defaults
        // remain, and skip, enable and footnote are shown.
        val serviceSettings = (FlowContextRegistry.config.screenSettings as List<*>)
            .filterIsInstance<ServiceSettings>().firstOrNull()
            ?: ServiceSettings(
                title = null,
                message = null,
                skipButtonText = null,
                enableButtonText = null,
                showSkipButton = true,
                showEnableButton = true,
                showFootnote = true,
                footnoteUrls = "https://source.android.com/security/features"
            )
        val enableBiometricScreen = this.enableBiometricScreen
        serviceSettings.title?.let { enableBiometricScreen.titleLabel.text = it }
        serviceSettings.message?.let { enableBiometricScreen.messageLabel.text = it }
        val enableButton = enableBiometricScreen.enableButton
        serviceSettings.enableButtonText?.let { enableButton.text = it }
        val skipButton = enableBiometricScreen.skipButton
        serviceSettings.skipButtonText?.let { skipButton.text = it }
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        skipButton.visibility = if (serviceSettings.showSkipButton) View.VISIBLE else View.INVISIBLE
        enableButton.visibility = if (serviceSettings.showEnableButton) View.VISIBLE else View.INVISIBLE
        val footnoteVisibility = if (serviceSettings.showFootnote) View.VISIBLE else View.INVISIBLE
        enableBiometricScreen.footnoteLabel.visibility = footnoteVisibility
        serviceSettings.footnoteUrls?.let { enableBiometricScreen.setFootnoteUrls(it) }
        // These lines run last, so both buttons end up invisible whatever showSkipButton and
        // showEnableButton specify.
        val bioScreen = this.enableBiometricScreen
        bioScreen.skipButton.visibility = View.INVISIBLE
        bioScreen.enableButton.visibility = View.INVISIBLE
    }

    /**
     * Reads the _binding assigned in onCreateView, so it is only usable after that call.
     */
    private val binding
        get() = _binding as FragmentEnableBiometricBinding
    private val enableBiometricScreen: EnableBiometricScreen
        get() = binding.enableBiometricScreen

    /* This is a convenience function for reporting a business step done event.
     */
    fun notifyStepDone() {
        // Marks this step finished under its own fragment id.
        stepDone(R.id.EnableBiometricFragmentId, true)
    }

    /* When a biometric enable failure occurs, we use a WarningMessage to tell the user about it.
     */
    fun biometricEnableFailure() {
        // The first action opens the system security settings; the second ends the step without
        // biometric.
        val warning = WarningMessage(
            getString(R.string.warning_biometric_enable_continue),
            getString(R.string.warning_biometric_enable_failure_title),
            getString(R.string.warning_biometric_enable_failure_settings),
            getString(R.string.warning_biometric_enable_failure_skip),
            { startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS)) },
            { notifyStepDone() })
        flowViewModel.businessDataMap.put(warning, "key.flow.interrupt.event", true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val clonedInflater = cloneLayoutInflater(inflater)
        val root = clonedInflater.inflate(
            R.layout.fragment_enable_biometric,
            container,
            false
        )
        // The binding is built by hand, so a layout without this child fails fast with an error
        // naming the missing resource.
        val enableBiometricScreen =
            ViewBindings.findChildViewById(root, R.id.enable_biometric_screen) as EnableBiometricScreen?
        if (enableBiometricScreen == null) {
            val missingId = root.resources.getResourceName(R.id.enable_biometric_screen)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The root view must be a CoordinatorLayout, or this cast throws.
        _binding = FragmentEnableBiometricBinding(root as CoordinatorLayout, enableBiometricScreen)
        return binding.root
    }

    companion object {
        private val logger = LoggerFactory.getLogger(EnableBiometricFragment::class.java)
    }
}
