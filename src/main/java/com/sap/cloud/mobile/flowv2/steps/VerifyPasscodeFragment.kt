/*
 * Shows the confirm-passcode screen and checks the re-entered text against the TEMP_WORKING_CODE
 * argument. On a match it enables and opens the user store, records a timestamp and the hash
 * history, saves the policy as enabled, reports PasscodeUpdated and moves to
 * updatePasswordFragment. onCreateView sets _binding, which onViewCreated and onDestroyView read
 * through binding, and onDestroyView detaches the field's listeners. A value under
 * key.temp.pass.code in businessDataMap is treated as the old passcode and is replaced by the new
 * one on success.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.viewModelScope
import app.parcel.ClientConfig
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.sap.cloud.mobile.fiori.formcell.FormCell.CellValueChangeListener
import com.sap.cloud.mobile.fiori.onboarding.ConfirmPasscodeScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import app.onboarding.ConfirmPasscodeBinding
import com.sap.cloud.mobile.flowv2.ext.DebouncedClickListener
import com.sap.cloud.mobile.flowv2.ext.PasscodeUpdated
import com.sap.cloud.mobile.flowv2.ext.notifyFlowStateChanged
import com.sap.cloud.mobile.foundation.user.saveUserPasscodeHistory
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import kotlinx.coroutines.launch
import logging.LogFactory

/**
 * Displays a screen for user to confirm the previously specified application passcode.
 */
class VerifyPasscodeFragment : FlowStepFragment(true) {
    /**
     * This is valid only after onCreateView has set _binding, and the cast fails if _binding holds
     * null or another type.
     */
    private val binding: ConfirmPasscodeBinding
        get() = _binding as ConfirmPasscodeBinding
    /**
     * It is kept as a field so onDestroyView can drop it along with the input field's reference.
     */
    private var valueChangeListener: CellValueChangeListener<CharSequence>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = cloneLayoutInflater(inflater).inflate(R.layout.fragment_verify_passcode, container, false)
        // If the layout lacks confirmPasscodeScreen, this throws with the resource name instead of
        // building a binding with a null child.
        val screen = ViewBindings.findChildViewById(view, R.id.confirmPasscodeScreen) as ConfirmPasscodeScreen?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.confirmPasscodeScreen))
        // The cast assumes the inflated root is a CoordinatorLayout.
        _binding = ConfirmPasscodeBinding(view as CoordinatorLayout, screen)
        return binding.root
    }
    
    override fun onDestroyView() {
        valueChangeListener = null
        // Clearing the listeners before super stops the input field from calling into this
        // fragment after its view is gone.
        binding.confirmPasscodeScreen.confirmPassCodeInputField.setCellValueChangeListener(null)
        binding.confirmPasscodeScreen.confirmPassCodeInputField.getValueView().setOnEditorActionListener(null)
        super.onDestroyView()
    }

    internal val oldPasscode: String?
        get() = flowViewModel.businessDataMap["key.temp.pass.code"] as String?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first ClientConfig among the screen settings is used, or a default one. Each value
        // below overrides the layout only when set, and imageResId 0 keeps the layout's logo.
        val config = FlowContextRegistry.config.screenSettings.filterIsInstance<ClientConfig>().firstOrNull() ?: ClientConfig()
        val screen = binding.confirmPasscodeScreen
        if (config.imageResId != 0) {
            screen.logo.setImageResource(config.imageResId)
        }
        if (config.title != null) {
            screen.titleLabel.text = config.title
        }
        if (config.subtitle != null) {
            screen.subtitleLabel.text = config.subtitle
        }
        if (config.doneText != null) {
            screen.doneButton.text = config.doneText
        }
        if (config.cancelText != null) {
            screen.cancelButton.text = config.cancelText
        }
        if (config.hint != null) {
            screen.confirmPassCodeInputField.hint = config.hint
        }
        // The screen starts empty with Done disabled, and the value-change listener enables Done
        // again.
        screen.confirmPassCodeInputField.value = ""
        screen.doneButton.isEnabled = false
        screen.progressBar.visibility = View.INVISIBLE

        fun onClick() {
            flowViewModel.viewModelScope.launch {
                screen.progressBar.visibility = View.VISIBLE
                val arg1 = arguments?.getString("TEMP_WORKING_CODE")
                // This assumes the screen returns non-null text; a null throws inside the
                // coroutine.
                val passcode1 = screen.getPasscodeText()!!
                // Example: argument "1234" and entered "1243" clear the field, show the error,
                // disable Done and hide progress, and the store is never touched.
                if (passcode1 != arg1) {
                    logger.warn("Passcode not match.")
                    screen.getConfirmPassCodeInputField().value = ""
                    val errMsg = getString(R.string.passcode_mismatch_error_msg)
                    screen.confirmPassCodeInputField.isErrorEnabled = true
                    screen.confirmPassCodeInputField.error = errMsg
                    screen.doneButton.isEnabled = false
                    screen.progressBar.visibility = View.INVISIBLE
                    return@launch
                }
                val policy = passcodePolicy!!
                var normalizedPasscode = passcode1.toCharArray()
                policy.apply {
                    // Normalization happens only when digitsOnly and allowBiometric are both true;
                    // otherwise the raw characters are used.
                    if (digitsOnly && allowBiometric) {
                        normalizedPasscode = PasscodePolicy.normalizeDigits(passcode1.toCharArray())
                    }
                }

                // When changing, the old passcode is the second argument; on first setup the new
                // passcode is passed for both.
                if (oldPasscode != null) {
                    FlowContextRegistry.userStoreManager.enablePasscode(normalizedPasscode, oldPasscode!!.toCharArray())
                } else {
                    FlowContextRegistry.userStoreManager.enablePasscode(normalizedPasscode, normalizedPasscode)
                }
                FlowContextRegistry.userStoreManager.openStoreWithPasscode(normalizedPasscode)
                flowViewModel.businessDataMap.put(System.currentTimeMillis(), "key.pass.code.timestamp", true)

                // History is saved only when there is a current user, and it uses the hash of the
                // raw entered text, not the normalized array.
                val user = FlowContextRegistry.config.currentUser
                if (user != null) {
                    val codeSha = FlowContextRegistry.config.flowActionHandler.sha256Base64(passcode1)
                    FlowContextRegistry.deviceUserManager.saveUserPasscodeHistory(user.user.userId, codeSha)
                }

                val doneParams = mutableListOf<Pair<String, String>>()
                // The next step receives the verified text under KEY_VERIFIED_CODE.
                doneParams.add(KEY_VERIFIED_CODE to passcode1)
                screen.getConfirmPassCodeInputField().value = ""
                screen.confirmPassCodeInputField.isErrorEnabled = false
                screen.confirmPassCodeInputField.error = null
                screen.doneButton.isEnabled = true
                updatePassCodePolicy(policy)
                notifyFlowStateChanged(PasscodeUpdated(Pair(normalizedPasscode, oldPasscode?.toCharArray())))
                flowViewModel.businessDataMap.put(passcode1, "key.temp.pass.code", true)
                stepDone(R.id.updatePasswordFragment, *doneParams.toTypedArray())
            }
        }
        // Taps within 2000 ms of each other are debounced, so the store is not enabled twice from
        // a double tap.
        screen.setDoneButtonClickListener(DebouncedClickListener(2000L) { onClick() })
        val valueView = screen.getConfirmPassCodeInputField().valueView
        valueView.setOnEditorActionListener(PasscodeEditorActionListener(valueView, screen, 1))
        // Done is enabled once the text is as long as the policy's minimum.
        valueChangeListener = object : CellValueChangeListener<CharSequence>() {
            // It reads screen.passcodeText, not the value argument; with minLength 6, "12345"
            // keeps Done disabled and "123456" enables it.
            override fun cellChangeHandler(value: CharSequence?) {
                val p = screen.passcodeText
                screen.doneButton.isEnabled = !p.isNullOrEmpty() && p.length >= passcodePolicy!!.minLength
            }
        }
        screen.getConfirmPassCodeInputField().setCellValueChangeListener(valueChangeListener);
        // Cancel only pops the back stack, with no change to the store or businessDataMap.
        screen.setCancelButtonClickListener { NavHostFragment.findNavController(this).popBackStack() }

        // if the new policy requires digits only, make sure we don't allow letters
        if (passcodePolicy!!.digitsOnly) {
            screen.getConfirmPassCodeInputField().setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        }
    }

    /**
     * This requires currentUser to be non-null and saves a copy of the policy with only enabled
     * changed to true.
     */
    internal suspend fun updatePassCodePolicy(policy: PasscodePolicy) {
        val user = FlowContextRegistry.config.currentUser!!
        FlowContextRegistry.appStoreManager.saveUserPasscodePolicy(user, policy.copy(enabled = true))
    }

    companion object {
        private val logger = LogFactory.getLogger(VerifyPasscodeFragment::class.java)

        /**
         * The key under which the verified passcode is handed to the next step.
         */
        const val KEY_VERIFIED_CODE = "VERIFIED_WORKING_CODE"
    }
}
