/*
 * Drives the passcode sign-in step of a flow. It shapes the sign-in screen from the first
 * AccountInfo in the screen settings and from the business data map, checks entered passcodes,
 * counts down retries and lets the user pick another account. The passcode view and the user list
 * share one screen, and viewIndex records which one is showing so that back, home and menu
 * visibility follow it. Resetting, creating an account and forgetting the passcode run as child
 * flows through FlowLauncher. Before each launch the flow context and business data are copied
 * into the backup fields, and onResume and the result callbacks read them back.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.Button
import androidx.biometric.BiometricManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import com.sap.cloud.mobile.fiori.onboarding.SignInWithActionBarScreen
import com.sap.cloud.mobile.fiori.search.FioriSearchView
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.DialogHelper
import com.sap.cloud.mobile.flowv2.core.FlowActivity
import com.sap.cloud.mobile.flowv2.core.FlowContext
import com.sap.cloud.mobile.flowv2.core.FlowLauncher
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.steps.users.LocalUserListAdapter
import com.sap.cloud.mobile.flowv2.steps.users.LocalUserViewModel
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.user.DeviceUser
import databinding.FragmentSignInBinding
import kotlinx.coroutines.launch
import logging.LogFactory
import app.parcel.AccountInfo
import com.sap.cloud.mobile.foundation.user.findUserById
import app.flow.WarningMessage

class SignInFragment : FlowStepFragment(true) {

    /**
     * Elapsed realtime in milliseconds of the last accepted create-account request, used for a
     * 2000 ms throttle.
     */
    private var createAccountLastClickTime: Long = 0

    /**
     * Elapsed realtime of the last sign-in click that got past the throttle in hookSignInEvent.
     */
    private var signInLastClick: Long = 0

    /**
     * Set only when the user proceeds past the forgot passcode warning, so taps that merely open
     * the warning do not start the 2000 ms window.
     */
    var forgetPasscodeLastClick: Long = 0
    /**
     * User view model for switching user.
     */
    internal lateinit var userViewModel: LocalUserViewModel

    /**
     * Casts the base class binding and is valid only once onCreateView has assigned _binding.
     */
    private val binding: FragmentSignInBinding
        get() = _binding as FragmentSignInBinding

    val signInScreen: SignInWithActionBarScreen
        get() = binding.signInScreen

    /**
     * Remember the last view state.
     */
    private var viewIndex = 0   // 0: passcode view. 1: user list view

    /**
     * Copy of the flow context taken before a child flow starts; onResume and onFlowActivityResult
     * restore from it, and childFlowFinished reads its state listener.
     */
    var flowContextBackup: FlowContext? = null

    /**
     * Snapshot of the business data map taken together with flowContextBackup; each entry is
     * written back when a create-account or forgot-passcode flow ends without RESULT_OK.
     */
    var businessDataBackup: Map<String, Any?>? = null

    /**
     * Returns true to consume the back press whenever the user list is showing. With no current
     * user selected, the press is consumed without any change, so the list cannot be left this
     * way.
     */
    override fun onBackPress(): Boolean {
        // In the user list view, go back to the passcode view if a user is selected.
        if (viewIndex != 0) {
            if (FlowContextRegistry.config.currentUser != null) {
                switchToUserView(false)
            }
            return true
        }
        return false
    }

    /**
     * Called again after switchToUserView invalidates the options menu, which is how item
     * visibility tracks viewIndex.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val screen = signInScreen
        inflater.inflate(R.menu.flow_sign_in_menu, menu)
        val actionView = menu.findItem(R.id.sign_in_search).actionView
        // The screen keeps the search view, so its hint and query listener, when the screen has
        // them, apply to the menu's action view.
        screen.searchView = actionView as FioriSearchView
        screen.searchView.setBackgroundResource(R.color.fiori_caption_background)
        screen.accountInfo?.searchQueryHint?.let {
            screen.searchView.queryHint = it
        }
        screen.queryTextListener?.let {
            screen.searchView.setOnQueryTextListener(it)
        }
        // Every menu item is shown only in the user list view and hidden in the passcode view.
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index) ?: throw IndexOutOfBoundsException()
            item.isVisible = (viewIndex != 0)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home leads back to the passcode view only from the list and only when a user is
            // selected; otherwise returning false leaves it to default handling.
            android.R.id.home -> {
                if (viewIndex != 0 && FlowContextRegistry.config.currentUser != null) {
                    switchToUserView(false)
                    return true
                }
                return false
            }
            else -> if (item.itemId == R.id.sign_in_create_account) {
                // Only hookCreateAccountEvent sets this handler. When it was never set, the call
                // does nothing, yet the item still counts as handled.
                signInScreen.createAccountOptionMenuHandler?.invoke()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = cloneLayoutInflater(inflater).inflate(R.layout.fragment_sign_in, container, false)
        val screen = view.findViewById<SignInWithActionBarScreen>(R.id.signInScreen)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.signInScreen)
            )
        // The binding is built by hand from the root, which must be a ConstraintLayout, and from
        // the sign-in screen found above.
        _binding = FragmentSignInBinding(view as ConstraintLayout, screen)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the passcode field listeners before the view is torn down, so the field holds
        // no callbacks past the fragment's view.
        val screenBinding = signInScreen.binding
        screenBinding.passcodeField.setCellValueChangeListener(null)
        screenBinding.passcodeField.valueView.setOnEditorActionListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val runningFlow = runningFlowName
        var innerUnlockMode = false
        // innerUnlockMode decides whether the switch-account button is offered. Timeout unlock
        // shows it only in multiple user mode, and change and verify passcode never show it. Every
        // other flow shows it in multiple user mode or when switching accounts is enabled in the
        // flow options.
        when (runningFlow) {
            "TIMEOUT_UNLOCK" ->
                if (FlowContextRegistry.config.multipleUserMode) {
                    innerUnlockMode = true
                }
            "CHANGEPASSCODE" ->
                innerUnlockMode = false
            "VERIFY_PASSCODE" ->
                innerUnlockMode = false
            else ->
                if (FlowContextRegistry.config.multipleUserMode || FlowContextRegistry.config.flowOptions.switchAccountEnabled) {
                    innerUnlockMode = true
                }
        }
        setupViewCreated(runningFlow, innerUnlockMode)
    }

    /**
     * Fills the screen's texts and visibility from the settings entity and the business data,
     * hooks the click handlers, then either shows the current user or starts choosing one. When
     * the screen settings hold an AccountInfo, that same object is edited here, so the changes
     * stay in the registry's settings.
     */
    private fun setupViewCreated(runningFlow: String?, innerUnlockMode: Boolean) {
        // tailor current view based on setting entity, and caller's settings
        val settingsEntity = (FlowContextRegistry.config.screenSettings as List<*>)
            .firstOrNull { it is AccountInfo } as AccountInfo?
            ?: AccountInfo()

        // In single user mode the switch-account label is replaced with the unlock text or the
        // default unlock message, so the switch-account fallback further down applies only in
        // multiple user mode.
        if (!FlowContextRegistry.config.multipleUserMode) {
            settingsEntity.switchAccountText = settingsEntity.unlockSwitchAccountText ?: getString(R.string.flowv2_unlock_message)
        }
        // Make sure to set this always to the caller's setting value.
        settingsEntity.showSwitchAccount = innerUnlockMode
        // The biometric option is not offered in multiple user mode
        if (FlowContextRegistry.config.multipleUserMode) {
            settingsEntity.showBiometricOption = false
        } else {
            // Force change passcode to use a new policy
            if (flowViewModel.businessDataMap.get("key.force.change.passcode.with.new.policy") == true) {
                settingsEntity.showBiometricOption = false
            }
            else {
                // Offer biometric unlock if the device supports strong biometrics and the policy allows it
                val policyValue = flowViewModel.businessDataMap.get("key.pass.code.policy")
                // With no stored passcode policy, the biometric flag is left as the settings
                // entity had it.
                if (policyValue != null) {
                    val biometricManager = BiometricManager.from(requireContext())
                    val passcodePolicy = policyValue as PasscodePolicy
                    // Both checks must pass. For example, a device with strong biometrics but a
                    // policy with allowBiometric false hides the option.
                    settingsEntity.showBiometricOption =
                        biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS &&
                            passcodePolicy.allowBiometric
                }
            }
            // The checkbox starts checked only when the business data holds true under the
            // biometric unlock error key; a missing value counts as false.
            val biometricStatus = flowViewModel.businessDataMap.get("key.biometric.unlock.error") as Boolean? ?: false
            signInScreen.binding.biometricCheckBox.isChecked = biometricStatus
        }

        // Change and verify passcode flows hide the reset button and the biometric option.
        val resetButtonVisible = settingsEntity.showResetButton
        if ((runningFlow == "CHANGEPASSCODE") || (runningFlow == "VERIFY_PASSCODE")) {
            settingsEntity.showResetButton = false
            settingsEntity.showBiometricOption = false
        }

        val screen = signInScreen
        screen.accountInfo = settingsEntity
        val screenBinding = screen.binding
        screenBinding.switchAccountButton.visibility = if (settingsEntity.showSwitchAccount) View.VISIBLE else View.GONE
        val resetButton = screenBinding.resetButton
        resetButton.visibility = if (settingsEntity.showResetButton) View.VISIBLE else View.GONE
        val biometricCheckBox = screenBinding.biometricCheckBox
        biometricCheckBox.visibility = if (settingsEntity.showBiometricOption) View.VISIBLE else View.GONE
        // Each label uses the settings entity's text when present and the library's string
        // resource otherwise.
        screenBinding.signInButton.text = settingsEntity.signInButtonText ?: screen.context.getString(R.string.sign_in_button)
        screenBinding.titleView.text = settingsEntity.title ?: screen.context.getString(R.string.sign_in_title)
        biometricCheckBox.text = settingsEntity.biometricOptionText ?: screen.context.getString(R.string.sign_in_biometric_option)
        screenBinding.switchAccountButton.text = settingsEntity.switchAccountText ?: screen.context.getString(R.string.sign_in_switch_account)
        resetButton.text = settingsEntity.resetButtonText ?: screen.context.getString(R.string.sign_in_reset_passcode)
        screenBinding.passcodeField.setHint(settingsEntity.passcodeHint ?: screen.context.getString(R.string.sign_in_passcode_hint))
        // Puts back the reset button flag saved above, so hiding it for change or verify passcode
        // does not stay in the shared settings entity; the biometric flag is not put back.
        settingsEntity.showResetButton = resetButtonVisible

        // hook up events for current view
        hookSignInEvent()
        hookForgetPasscodeEvent()
        // The switch-account and create-account handlers are hooked only when the switch-account
        // button is shown.
        if (settingsEntity.showSwitchAccount) {
            hookSwitchAccount()
            hookCreateAccountEvent()
        }

        // If a user is already selected, show its details; otherwise open the user list.
        val currentUser = FlowContextRegistry.config.currentUser
        // The user status check suspends on the user manager and app store, so it runs in the view
        // model scope after the user details are shown.
        if (currentUser != null) {
            showUserInfo(currentUser)
            flowViewModel.viewModelScope.launch {
                showErrorMessageIfNecessary(currentUser)
            }
            return
        }
        // With no current user, the stored app configuration, if any, is first put into the
        // business data. Then a press on the button with id signWithDifferentUserButton is
        // simulated when the screen has one.
        flowViewModel.viewModelScope.launch {
            // If the current app's configuration is found in secure store, load appConfig.
            FlowContextRegistry.appStoreManager.getAppConfig()?.let {
                flowViewModel.businessDataMap.put(it, "key.application.config", false)
            }
            signInScreen.findViewById<Button>(R.id.signWithDifferentUserButton)?.callOnClick()
        }
    }

    override fun onPause() {
        super.onPause()
        // clear the entered passcode
        val screenBinding = signInScreen.binding
        // Clearing the field and disabling the sign-in button means no typed passcode survives a
        // pause, so the user must enter it again on return.
        screenBinding.passcodeField.value = ""
        screenBinding.signInButton.isEnabled = false
    }

    override fun onResume() {
        super.onResume()

        // restore the flow type after coming back from a child flow.
        if (flowContextBackup != null) {
            // A child flow runs with its own flow type and no arguments, so the type and arguments
            // are taken back from the backup; the other config fields keep their current values.
            FlowContextRegistry.updateConfig(
                FlowContextRegistry.config.copy(
                    flowType = flowContextBackup!!.flowType,
                    flowArguments = flowContextBackup!!.flowArguments
                )
            )
        }
    }

    /**
     * Trigger/validate passcode operation.
     */
    private fun hookSignInEvent() {
        signInScreen.setSignInClickListener {
            // Throttle the rapid clicks for above 2 seconds
            if (SystemClock.elapsedRealtime() - signInLastClick < 2000) {
                return@setSignInClickListener
            }
            signInLastClick = SystemClock.elapsedRealtime()
            // Progress is shown before the asynchronous check; handlePassCodeMismatch and
            // switchToUserView hide it again.
            signInScreen.setProgressVisible(true)

            signInScreen.passcode.let {
                // Falls back to a default policy when no policy is available.
                val passcodePolicy = passcodePolicy ?: PasscodePolicy()

                // Digits are normalized only when the policy is digits-only and allows biometrics;
                // every other case uses the raw characters. Both the char array and the original
                // string are passed on.
                val chars = if (passcodePolicy.digitsOnly && passcodePolicy.allowBiometric) {
                    PasscodePolicy.normalizeDigits(it.toCharArray())
                }
                else {
                    it.toCharArray()
                }

                flowViewModel.viewModelScope.launch {
                    verifyAndUnlockWithPasscode(
                        chars,
                        it,
                        passcodePolicy
                    )
                }
            }
        }
    }

    /**
     * Forget passcode event handler. Shows a warning before the forgot passcode flow is started.
     */
    private fun hookForgetPasscodeEvent() {
        // Unlike the other throttles, the click time is recorded only on proceed, so each tap
        // before that opens the warning again.
        signInScreen.setForgetPasscodeClickListener {
            // Throttle the rapid clicks for above 2 seconds
            if (SystemClock.elapsedRealtime() - forgetPasscodeLastClick > 2000) {
                val settingsEntity =
                    (FlowContextRegistry.config.screenSettings as List<*>)
                        .firstOrNull { entity -> entity is AccountInfo } as AccountInfo?
                        ?: AccountInfo()
                val warningTitle = settingsEntity.forgotPasscodeWarningTitle ?: getString(R.string.forgot_passcode)
                val warningDescription = settingsEntity.forgotPasscodeWarningDescription ?: getString(R.string.forgot_passcode_warning)
                val warningProceedButtonText = settingsEntity.forgotPasscodeProceedText ?: getString(R.string.proceed)
                // The proceed action records the click time and starts the forgot passcode flow;
                // the cancel action does nothing.
                val warningMessage = WarningMessage(
                    warningTitle,
                    settingsEntity.forgotPasscodeWarningMessage,
                    warningProceedButtonText,
                    warningDescription,
                    {
                        forgetPasscodeLastClick = SystemClock.elapsedRealtime()
                        autoStartForgotPasscodeFlow()
                    },
                    { })
                // The warning is not shown here directly; it is posted into the business data
                // under the flow interrupt event key.
                flowViewModel.businessDataMap.put(warningMessage, "key.flow.interrupt.event", true)
            }
        }
    }

    private fun hookSwitchAccount() {
        // The user view model is created once and kept across view recreations of this fragment.
        if (!::userViewModel.isInitialized) {
            userViewModel = LocalUserViewModel(requireContext(), FlowContextRegistry.deviceUserManager)
        }

        signInScreen.setSwitchAccountClickListener {
            val flowContext = FlowContextRegistry.config
            if (!flowContext.multipleUserMode) {
                // Single user mode: switching the account resets the application.
                flowContextBackup =
                    flowContext.copy()
                // The context and the business data are both saved so that onResume can restore
                // the flow type after the reset flow. The reset context drops the current user and
                // the arguments and carries its own request code.
                businessDataBackup = flowViewModel.businessDataMap.data.toMap()
                val resetContext = FlowContextRegistry.config.copy(
                    flowType = FlowType.RESET,
                    flowArguments = null,
                    flowRequestCode = ON_BOARDING_RESET_REQUEST_CODE,
                    currentUser = null
                )
                // The result goes to SwitchAccountResultHandler; onFlowActivityResult ignores the
                // reset request code.
                FlowLauncher.start(
                    requireActivity(),
                    resetContext
                ) { requestCode: Short, resultCode: Int, data: Intent? ->
                    SwitchAccountResultHandler(this@SignInFragment)(requestCode, resultCode, data)
                }
            }
            else {
                // In multiple user mode the list view is shown first, and the user list hook then
                // runs in the view model scope.
                switchToUserView(true)
                flowViewModel.viewModelScope.launch {
                    UserListHook(this@SignInFragment).hook()
                }
            }
        }
    }

    private fun hookCreateAccountEvent() {
        // Runs from the create account menu item; a second request within 2000 ms of the last
        // accepted one is dropped.
        signInScreen.createAccountOptionMenuHandler = {
            if (SystemClock.elapsedRealtime() - createAccountLastClickTime > 2000) {
                createAccountLastClickTime = SystemClock.elapsedRealtime()

                flowViewModel.viewModelScope.launch {
                    switchToOnBoarding()
                }
            }
        }
    }

    /**
     * Each click on a list entry other than the placeholder id "-1" calls switchAccount in the
     * user view model's scope.
     */
    fun createUserListAdapter(): LocalUserListAdapter = LocalUserListAdapter { user ->
        // "-1" is not a real user entry
        if (user.user.userId != "-1") {
            val vm = userViewModel
            vm.viewModelScope.launch {
                switchAccount(user)
            }
        }
    }.apply {
        // Load states change the screen only while the list view is showing. During a refresh the
        // list is hidden and progress is shown, and both flip back once the refresh stops loading.
        addLoadStateListener { loadState ->
            if (viewIndex != 0) {
                val sourceStates = loadState.source
                signInScreen.userListView.visibility =
                    if (sourceStates.refresh is LoadState.Loading) View.GONE else View.VISIBLE
                signInScreen.setProgressVisible(sourceStates.refresh is LoadState.Loading)
            }
        }
    }

    /**
     * Hook up user view query (filter) event.
     */
    fun hookQuerySearchListener(userListAdapter: LocalUserListAdapter) =
        signInScreen.setQuerySearchTextListener( SearchQueryListener(this, userListAdapter))

    /**
     * Decrements the retry count stored in the business data and writes it back, so the next
     * mismatch starts from the new value. For example, 3 becomes 2 and is shown on the screen,
     * while 1 becomes 0 and enters the exhausted branch.
     */
    fun handlePassCodeMismatch() {
        signInScreen.setProgressVisible(false)
        val retryLeft = (flowViewModel.businessDataMap.get("key.pass.code.retry.left") as Int) - 1
        flowViewModel.businessDataMap.put(retryLeft, "key.pass.code.retry.left", true)
        if (retryLeft <= 0) {
            // No retries left: offer the forgot passcode flow if enabled, otherwise lock the passcode field.
            signInScreen.setRetryLeft(0)
            // The user reset for exhausted retries starts in the background while the dialog is
            // built.
            flowViewModel.viewModelScope.launch {
                resetUserOnPasscodeMismatch()
            }
            if (FlowContextRegistry.config.flowOptions.forgotPasscodeEnabled) {
                val fragmentManager = requireActivity().supportFragmentManager
                val title = resources.getString(R.string.sign_in_retries_exhausted_title)
                val message = resources.getString(R.string.sign_in_retries_exhausted_message)
                val positiveText = resources.getString(R.string.sign_in_reset_passcode)
                // The dialog cannot be cancelled, so the user must take the reset path, which
                // launches the forgot passcode flow.
                val dialog: DialogFragment = DialogHelper.ErrorDialogFragment(
                    message,
                    R.style.FlowErrorDialogTheme,
                    title,
                    positiveText,
                    positiveAction = { switchToOnBoarding(true) }
                )
                dialog.isCancelable = false
                dialog.show(fragmentManager, "ERROR")
                // This return and the one after the second dialog skip the final setRetryLeft,
                // leaving the 0 already shown.
                return
            }
            val fragmentManager = requireActivity().supportFragmentManager
            val title = resources.getString(R.string.sign_in_retries_exhausted_title)
            val message = resources.getString(R.string.sign_in_retries_exhausted_message)
            // Without forgot passcode, the dialog has no positive text, and its action locks the
            // passcode field.
            val dialog: DialogFragment = DialogHelper.ErrorDialogFragment(
                message,
                R.style.FlowErrorDialogTheme,
                title,
                null,
                positiveAction = { signInScreen.setPasscodeFieldEnabled(false) }
            )
            dialog.isCancelable = false
            dialog.show(fragmentManager, "ERROR")
            return
        }
        signInScreen.setRetryLeft(retryLeft)
    }

    /**
     * forward true shows the user list and sets viewIndex to 1; false shows the passcode view and
     * sets it to 0. The menu is invalidated so that onCreateOptionsMenu reapplies item visibility.
     */
    fun switchToUserView(forward: Boolean) {
        signInScreen.userListView.visibility = if (forward) View.VISIBLE else View.GONE
        signInScreen.binding.passcodeView.visibility = if (!forward) View.VISIBLE else View.GONE
        viewIndex = if (forward) 1 else 0
        requireActivity().invalidateOptionsMenu()
        signInScreen.setProgressVisible(false)
        enableActionBar(forward)
    }

    /**
     * Before display, the name passes through the flow action handler's identity and the email
     * through its maskEmail.
     */
    private fun showUserInfo(user: DeviceUser) {
        val userInfoProvider = FlowContextRegistry.config.flowActionHandler
        signInScreen.setUserDetails(
            userInfoProvider.identity(user.displayName), userInfoProvider.maskEmail(user.primaryEmail)
        )
    }

    /**
     * A user missing from the device user manager, or not yet onboarded, gets an error and a
     * disabled passcode field, and the method stops there.
     */
    private suspend fun showErrorMessageIfNecessary(currentUser: DeviceUser) {
        val storedUser = FlowContextRegistry.deviceUserManager.findUserById(currentUser.user.userId)
        if (storedUser == null || !storedUser.onBoarded) {
            // The user is no longer usable on this device.
            val message = getString(R.string.sign_in_user_unusable)
            val screenBinding = signInScreen.binding
            screenBinding.passcodeField.setErrorEnabled(true)
            screenBinding.passcodeField.setError(message)
            screenBinding.signInButton.isEnabled = false
            signInScreen.setPasscodeFieldEnabled(false)
            return
        }
        val passcodePolicy = FlowContextRegistry.appStoreManager.getUserPasscodePolicy(currentUser)
        val retryLeft = FlowContextRegistry.appStoreManager.getRetryLeft(currentUser)
        // A stored retry count below the policy limit is shown, for example 3 left of a limit of
        // 5. A count at the limit, or no policy, clears the error and the field instead. With no
        // stored count, nothing changes here.
        if (retryLeft != null) {
            if (passcodePolicy != null && retryLeft < passcodePolicy.retryLimit) {
                signInScreen.setRetryLeft(retryLeft)
            } else {
                val screenBinding = signInScreen.binding
                screenBinding.passcodeField.setErrorEnabled(false)
                screenBinding.passcodeField.value = ""
                screenBinding.signInButton.isEnabled = false
            }
        }
        // Reached for every usable user, so the field is enabled again even if an earlier user had
        // it disabled.
        signInScreen.setPasscodeFieldEnabled(true)
    }

    /**
     * When the flow activity does not take the result through its start callback, the state
     * listener of the backed-up context is told which child step finished, derived from the
     * request code. Either way the activity finishes with RESULT_OK.
     */
    private fun childFlowFinished(requestCode: Short) {
        if (!(activity as FlowActivity).tryInvokeFlowStartCallback(
                Activity.RESULT_OK
            )
        ) {
            val stepNameStarted = when (requestCode) {
                ON_BOARDING_CA_REQUEST_CODE -> {
                    "CREATE_ACCOUNT"
                }
                ON_BOARDING_FP_REQUEST_CODE -> {
                    "FORGOT_PASSCODE"
                }
                else -> null
            }

            stepNameStarted?.let {
                flowContextBackup?.flowStateListener?.onFlowFinished(it)
            }
        }
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Handles only create-account and forgot-passcode results and ignores other request codes.
     * RESULT_OK ends the whole activity through childFlowFinished.
     */
    fun onFlowActivityResult(requestCode: Short, resultCode: Int, data: Intent? = null) {
        logger.info("Forgot passcode flow finished with request code: $requestCode")
        if (listOf(ON_BOARDING_FP_REQUEST_CODE, ON_BOARDING_CA_REQUEST_CODE).contains(requestCode)) {
            if (resultCode == Activity.RESULT_OK) {
                childFlowFinished(requestCode)
                return
            }
            // The child flow was not completed: restore the previous state.
            val backup = flowContextBackup
                ?: throw IllegalStateException("Failed to restore flow context when coming back from onBoarding.")
            // switchToOnBoarding takes the backup before it launches either of these flows;
            // without one, IllegalStateException is thrown.
            FlowContextRegistry.updateConfig(backup.copy())
            businessDataBackup?.let { backupData ->
                for (key in backupData.keys) {
                    // Each saved key is written back; keys added by the child flow that are absent
                    // from the snapshot stay in the map.
                    flowViewModel.businessDataMap.put(backupData[key], key, false)
                }
            }
            flowViewModel.viewModelScope.launch {
                // After the restore, the result intent is passed to AccountSwitchFromIntent.
                AccountSwitchFromIntent(data, this@SignInFragment).run()
            }
        }
    }

    /**
     * The comparison with the current user must come before the config update below; otherwise the
     * ids would always match and the field would never be cleared.
     */
    suspend fun switchAccountData(user: DeviceUser) {
        // If it is a different user then clear passcode and errors.
        if (FlowContextRegistry.config.currentUser?.user?.userId != user.user.userId) {
            val screenBinding = signInScreen.binding
            screenBinding.passcodeField.setErrorEnabled(false)
            screenBinding.passcodeField.value = ""
            screenBinding.signInButton.isEnabled = false
            // Remove all the cookies upon user switch.
            CookieManager.getInstance().removeAllCookies { }
        }

        // Update user context
        FlowContextRegistry.updateConfig(FlowContextRegistry.config.copy(currentUser = user))

        // Runs after the config update, so the retry and policy checks use the newly selected
        // user.
        showErrorMessageIfNecessary(user)

        FlowContextRegistry.userStoreManager.initStore(user, false)

        showUserInfo(user)

        // Copies the user's stored policy, retry count, passcode timestamp and usage store name
        // into the business data, where sign-in and handlePassCodeMismatch read the policy and
        // retry keys. With no stored app user, the previous values stay.
        val appUser = FlowContextRegistry.appStoreManager.findUser(user)
        appUser?.let {
            flowViewModel.businessDataMap.put(it.policy, "key.pass.code.policy", false)
            flowViewModel.businessDataMap.put(it.passCodeRetryLeft, "key.pass.code.retry.left", false)
            flowViewModel.businessDataMap.put(it.passCodeSetTime, "key.pass.code.timestamp", false)
            flowViewModel.businessDataMap.put(it.usageStoreName, "key.usage.store.name", false)
        }
    }

    companion object {
        private val logger = LogFactory.getLogger(SignInFragment::class.java)

        /**
         * These request codes let onFlowActivityResult and childFlowFinished tell the forgot
         * passcode, create account and reset child flows apart.
         */
        private const val ON_BOARDING_FP_REQUEST_CODE: Short = 20212

        private const val ON_BOARDING_CA_REQUEST_CODE: Short = 20215

        private const val ON_BOARDING_RESET_REQUEST_CODE: Short = 20222

    }

    /**
     * Saves the context and business data, then launches forgot passcode when forgot is true and
     * create account otherwise. Only forgot passcode carries the current user's id as
     * forgotPasscodeUserId. Both launched contexts clear currentUser and flowArguments, and the
     * result returns to onFlowActivityResult.
     */
    internal fun switchToOnBoarding(forgot: Boolean = false) {
        flowContextBackup = FlowContextRegistry.config.copy()
        businessDataBackup = flowViewModel.businessDataMap.data.toMap()
        val requestCode = if (forgot) {
            ON_BOARDING_FP_REQUEST_CODE
        } else {
            ON_BOARDING_CA_REQUEST_CODE
        }

        // For forgot passcode flow, set initialBindingUser to the current user
        val initialBindingUsername = if (forgot) {
            FlowContextRegistry.config.currentUser?.user?.userId
        }
        else {
            null
        }

        val switchAccountContext = FlowContextRegistry.config.copy(
            flowType = if (forgot) FlowType.FORGOT_PASSCODE else FlowType.CREATE_ACCOUNT,
            flowArguments = null,
            flowRequestCode = requestCode,
            forgotPasscodeUserId = initialBindingUsername,
            currentUser = null,
        )

        FlowLauncher.start(
            requireActivity(),
            switchAccountContext,
            ::onFlowActivityResult
        )
    }

    /**
     * The current user's store is deleted before the forgot passcode flow is launched; with no
     * current user, the flow starts without a deletion.
     */
    fun autoStartForgotPasscodeFlow() {
        flowViewModel.viewModelScope.launch {
            FlowContextRegistry.config.currentUser?.let {
                val userManager = FlowContextRegistry.userStoreManager
                userManager.deleteStore(it, true)
            }

            // Start the forgot passcode flow
            switchToOnBoarding(true)
        }
    }
}
