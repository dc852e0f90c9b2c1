/*
 * Shows the biometric confirmation screen and asks the user to unlock the user store with an
 * enrolled biometric. onViewCreated first applies the configured ConnectionSettings to the screen
 * and hides both buttons. It then initializes the store's cipher and passes it to a
 * BiometricPrompt, and UnlockBiometricCallback receives the outcome. unlockWithPasscode records
 * whether biometric unlock failed and finishes the step, either at once or through an info message
 * posted to the flow view model.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.sap.cloud.mobile.fiori.onboarding.ConfirmBiometricScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.databinding.FragmentUnlockWithBiometricBinding
import com.sap.cloud.mobile.flowv2.ext.InfoMessageOption
import com.sap.cloud.mobile.foundation.common.EncryptionError
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import app.flow.InfoMessage
import app.parcel.ConnectionSettings
import javax.crypto.Cipher
import java.util.concurrent.Executor
import org.slf4j.LoggerFactory

class UnlockWithBiometricFragment : FlowStepFragment() {

   companion object {
        internal val logger = LoggerFactory.getLogger(UnlockWithBiometricFragment::class.java)
    }

    /**
     * build() needs the negative button text here because no device-credential authenticator is
     * allowed.
     */
    private fun buildPromptInfo(): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(getString(R.string.unlock))
            setNegativeButtonText(getString(R.string.passcode))
        }.build()

    /**
     * One callback instance per fragment, created in init with this fragment, and given to each
     * prompt built in onViewCreated.
     */
    private val biometricAuthCallback: UnlockBiometricCallback

    /**
     * Casts the base class's _binding, so reading it before onCreateView has set _binding throws.
     */
    private val binding get() = _binding as FragmentUnlockWithBiometricBinding

    /**
     * Read from the current binding on each access, so it always refers to the current view.
     */
    internal val biometricScreen: ConfirmBiometricScreen
        get() = binding.biometricScreen

    init {
        biometricAuthCallback = UnlockBiometricCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves the returned root for the fragment manager to
        // attach.
        _binding = FragmentUnlockWithBiometricBinding.inflate(cloneLayoutInflater(inflater), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the first ConnectionSettings among the screen settings; if there is none, defaults keep
        // the layout's texts and show every element.
        val connectionSettings =
            (FlowContextRegistry.config.screenSettings as List<*>).firstOrNull { it is ConnectionSettings } as? ConnectionSettings
                ?: ConnectionSettings().apply {
                    title = null
                    message = null
                    passcodeButtonText = null
                    confirmButtonText = null
                    passcodeButtonVisible = true
                    confirmButtonVisible = true
                    footnoteVisible = true
                    footnoteUrl = "https://source.android.com/security/features"
                }

        with(biometricScreen) {
            // Any null text, whether configured or a default, keeps the layout's own string.
            connectionSettings.title?.let { titleLabel.text = it }
            connectionSettings.message?.let { messageLabel.text = it }
            connectionSettings.passcodeButtonText?.let { passcodeButton.text = it }
            connectionSettings.confirmButtonText?.let { confirmButton.text = it }
            // INVISIBLE keeps the element's space in the layout, whereas GONE would remove it.
            passcodeButton.visibility = if (connectionSettings.passcodeButtonVisible) View.VISIBLE else View.INVISIBLE
            confirmButton.visibility = if (connectionSettings.confirmButtonVisible) View.VISIBLE else View.INVISIBLE
            footnoteLabel.visibility = if (connectionSettings.footnoteVisible) View.VISIBLE else View.INVISIBLE
            connectionSettings.footnoteUrl?.let {
                setFootnoteUrls(it)
            }
        }
        //Both buttons are hidden on this screen
        biometricScreen.run {
            // This runs after the settings are applied, so both buttons stay hidden whatever
            // passcodeButtonVisible and confirmButtonVisible say.
            confirmButton.visibility = View.INVISIBLE
            passcodeButton.visibility = View.INVISIBLE
        }

        val encryptStateCipher: Cipher? = try {
            val storeAlias = FlowContextRegistry.userStoreManager.storeAlias
            // Holding the class lock stops two callers that lock it from running getOrCreateStore
            // for the store at the same time.
            synchronized(EncryptionUtil::class.java) {
                EncryptionUtil.getOrCreateStore(
                    storeAlias
                ).initCipher()
            }
        } catch (e: EncryptionError) {
            // Only EncryptionError is caught here. The user is sent to the passcode path with the
            // error message, and the null result skips the prompt.
            logger.error("Failed to retrieve the enrolled biometric: ${e.cause?.message}")
            unlockWithPasscode()
            null
        }

        encryptStateCipher?.let {
            //Prompt for biometric authentication with the enrolled cipher
            val executor: Executor = ContextCompat.getMainExecutor(requireContext())
            val androidxBiometric = BiometricPrompt(
                this, executor, biometricAuthCallback
            )
            // Wrapping the cipher in a CryptoObject lets a successful result carry the
            // authenticated cipher back, and authSucceeded uses it to open the store.
            androidxBiometric.authenticate(buildPromptInfo(), BiometricPrompt.CryptoObject(it))
        }
    }

    /**
     * withError defaults to true, as in the call from authSucceeded's catch block. With false, the
     * step finishes at once. With true, the step finishes only from the message's lambda.
     */
    internal fun unlockWithPasscode(withError: Boolean = true) {
        flowViewModel.businessDataMap.put(withError, "key.biometric.unlock.error", true)
        if (!withError) {
            stepDone(R.id.nav_unlock_with_biometric, true)
        } else {
            InfoMessage(
                getString(R.string.verification_notnow),
                InfoMessageOption.DIALOG,
                getString(R.string.fail_verification_title)) {
                stepDone(R.id.nav_unlock_with_biometric, true)
            }.also {
                // This method only posts the message under the interrupt key and does not show it
                // itself.
                flowViewModel.businessDataMap.put(it, "key.flow.interrupt.event", true)
            }
        }
    }
}
