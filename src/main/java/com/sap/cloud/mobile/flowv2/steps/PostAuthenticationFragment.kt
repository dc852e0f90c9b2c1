/*
 * Runs once the user has authenticated. It fetches the user's identity, or builds a guest user
 * when the app config's auth method is NONE, and matches it against the users known on the device.
 * Depending on the running flow, it then reuses, creates or rejects a local user. For an accepted
 * user, the basic credentials and the OAuth token are moved from the temporary store into that
 * user's own store, and client policies are then retrieved, applied and followed by marking the
 * authentication step done. Problems that are handled are reported by putting a message or
 * interrupt event under "key.flow.interrupt.event" in the business data map.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.lifecycle.viewModelScope
import app.flow.FlowInterruptEvent
import app.flow.InfoMessage
import app.flow.WarningMessage
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.HttpClientHelper
import com.sap.cloud.mobile.flowv2.core.BusinessDataMap
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import app.onboarding.SimpleProgressBindingSixth
import com.sap.cloud.mobile.flowv2.ext.ClientPolicyRetrieved
import com.sap.cloud.mobile.flowv2.ext.InfoMessageOption
import com.sap.cloud.mobile.flowv2.ext.applyClientPolicies
import com.sap.cloud.mobile.flowv2.ext.notifyFlowStateChanged
import com.sap.cloud.mobile.foundation.authentication.OAuth2Token
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AuthMethod
import com.sap.cloud.mobile.foundation.settings.ClientPolicyService
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.cloud.mobile.foundation.user.User
import com.sap.cloud.mobile.foundation.user.UserService
import com.sap.cloud.mobile.foundation.user.findUserById
import com.sap.cloud.mobile.foundation.user.getCurrentUser
import com.sap.cloud.mobile.foundation.user.setOnBoarded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * Flow step that shows a progress screen while the post-login work runs in the flow view model's
 * scope.
 */
class PostAuthenticationFragment : FlowStepFragment() {

    /**
     * Entry point, called from onViewCreated and again by the Retry action of the failure warning.
     * Each call starts a fresh coroutine in viewModelScope.
     */
    fun afterAuthentication() {
        flowViewModel.viewModelScope.launch {
            val businessData = flowViewModel.businessDataMap
            val result = getUserInfo(businessData)
            when (result) {
                is SuccessResult<*> -> {
                    // getUserInfo returns ServiceResult<User>, so the success payload is always a
                    // User.
                    val user = result.data as User
                    val existingUser = FlowContextRegistry.deviceUserManager.findUserById(user.userId)

                    // The user is already known on this device: either it is rejected as a
                    // different person, or it continues down the onboarded or not-onboarded path.
                    if (existingUser != null) {
                        val runningFlowName = runningFlowName
                        val configUserId = FlowContextRegistry.config.forgotPasscodeUserId
                        // In FORGOT_PASSCODE, a known user must be the one configured as
                        // forgotPasscodeUserId. For example, if the config holds "a" and the login
                        // returned "b", the cookies are cleared and the flow is interrupted with
                        // the different-user message.
                        if (runningFlowName == "FORGOT_PASSCODE" && configUserId != user.userId) {
                            // Drops all web cookies so the rejected login's session is not kept.
                            CookieManager.getInstance().removeAllCookies {}
                            businessData.put(
                                FlowInterruptEvent(getString(R.string.OB_reauthentication_different_user)),
                                "key.flow.interrupt.event",
                                true
                            )
                        } else {
                            // The user is recorded for saving before branching, so both the
                            // onboarded and not-onboarded paths see it.
                            businessData.put(user, "key.user.to.save", true)
                            if (existingUser.onBoarded) {
                                handleUserAlreadyOnBoarded(businessData, existingUser)
                            } else {
                                continueWithUser(existingUser, businessData)
                            }
                        }
                    } else {
                        // The user is unknown on the device; a local user may be created,
                        // depending on the running flow.
                        beforeCreateNewUser(businessData, user)
                    }
                }
                is Failure -> {
                    logger.error("Unable to retrieve user information: ${result.message}")
                    val message = result.message
                    // Failures whose text contains one of the app-version phrases become a bare
                    // interrupt event carrying the server message, with no retry. Any other
                    // failure becomes a warning whose Exit posts an empty interrupt event and
                    // whose Retry reruns afterAuthentication.
                    val flowMessage = if (invalidAppVersion(message)) {
                        FlowInterruptEvent(message)
                    } else {
                        WarningMessage(
                            result.message,
                            null,
                            getString(R.string.OB_exit),
                            getString(R.string.OB_retry),
                            { businessData.put(FlowInterruptEvent(null), "key.flow.interrupt.event", true) },
                            { afterAuthentication() }
                        )
                    }
                    // Both kinds of message go under the same interrupt key.
                    businessData.put(flowMessage, "key.flow.interrupt.event", true)
                }
            }
        }
    }

    /**
     * With no running flow name, nothing is created and no event is posted, so the step stays on
     * its progress screen.
     */
    private suspend fun beforeCreateNewUser(businessData: BusinessDataMap, user: User) {
        val runningFlowName = runningFlowName
        if (runningFlowName == null) return
        // In FORGOT_PASSCODE, the new login must match the device's current user, falling back to
        // the configured forgotPasscodeUserId when there is no current user. Only a match creates
        // a local user; a mismatch clears cookies and interrupts the flow.
        if (runningFlowName == "FORGOT_PASSCODE") {
            val currentUserId = FlowContextRegistry.deviceUserManager.getCurrentUser()?.user?.userId
                ?: FlowContextRegistry.config.forgotPasscodeUserId
            if (currentUserId == user.userId) {
                createLocalUser(user, businessData).also {
                    continueWithUser(it, businessData)
                }
            } else {
                CookieManager.getInstance().removeAllCookies {}
                businessData.put(
                    FlowInterruptEvent(getString(R.string.OB_reauthentication_different_user)),
                    "key.flow.interrupt.event",
                    true
                )
            }
        } else {
            // For every other flow, the login is accepted as a new local user.
            createLocalUser(user, businessData).also {
                continueWithUser(it, businessData)
            }
        }
    }

    /**
     * Credentials are moved into the user's store first; retrieving policies then finishes the
     * step on success.
     */
    private suspend fun continueWithUser(user: DeviceUser, businessData: BusinessDataMap) {
        copyCredentialsFromTempUser(user, businessData)
        retrieveClientPolicies(businessData)
    }

    /**
     * Reads the basic credentials and the OAuth token from the store that is open now, before
     * resetStore discards it. It then makes the user current in the config, initialises and opens
     * that user's store, and writes back what was read. Reading after the reset would lose both
     * values.
     */
    private suspend fun copyCredentialsFromTempUser(user: DeviceUser, businessData: BusinessDataMap) {
        logger.info("copying credentials from temporary user db...")

        val appConfig = businessData["key.application.config"] as AppConfig

        val credentials = HttpClientHelper.getBasicCredentials()
        // The OAuth token is keyed only by the host part of serviceUrl, with no scheme, port or
        // path.
        val hostname = Uri.parse(appConfig.serviceUrl).host!!
        val oauthCredential = FlowContextRegistry.userStoreManager.getData(hostname) as OAuth2Token?
        FlowContextRegistry.userStoreManager.resetStore()

        // The config's currentUser is switched to this user before its store is initialised and
        // opened.
        FlowContextRegistry.updateConfig(FlowContextRegistry.config.copy(currentUser = user))
        FlowContextRegistry.userStoreManager.initStore(user, true)
        FlowContextRegistry.userStoreManager.openStore()

        // restore credentials to secure store after store is initialized
        if (credentials != null) {
            HttpClientHelper.saveBasicCredentials(credentials.first, credentials.second)
        }

        if (oauthCredential != null) {
            FlowContextRegistry.userStoreManager.saveData(hostname, oauthCredential, false)
        }
    }

    /**
     * Records the user for saving and gets a usage store name from the application store manager.
     * findUser is tried before createUser, so a repeated call for the same user reuses the
     * existing entry instead of adding one.
     */
    private suspend fun createLocalUser(user: User, businessData: BusinessDataMap): DeviceUser {
        val deviceUser = DeviceUser(user)

        businessData.put(user, "key.user.to.save", true)

        // Create or find user in the application store
        val applicationStoreManager = FlowContextRegistry.appStoreManager
        val usageStoreName = (applicationStoreManager.findUser(deviceUser)
            ?: applicationStoreManager.createUser(deviceUser))
            .usageStoreName

        businessData.put(usageStoreName, "key.usage.store.name", true)

        return deviceUser
    }

    /**
     * Valid only while the view exists, between onCreateView and the destruction of the view.
     */
    private val binding: SimpleProgressBindingSixth
        get() = _binding as SimpleProgressBindingSixth

    /**
     * For AuthMethod.NONE, no request is made: a guest user with a fixed id and a localized name
     * is returned. Otherwise the user is fetched through UserService.
     */
    private suspend fun getUserInfo(businessData: BusinessDataMap): ServiceResult<User> {
        val appConfig = businessData["key.application.config"] as AppConfig

        return if (appConfig.auth?.authMethod() == AuthMethod.NONE) {
            SuccessResult(value = User(userId = "key.anonymous.user.id", userName = getString(R.string.OB_guest)))
        } else {
            UserService().retrieveUser(false)
        }
    }

    /**
     * When a passcode policy is present: in single-user mode it is kept as sent, and an info
     * message is posted if the passcode is disabled, while the policy is still stored. In
     * multiple-user mode, forgotPasscode is forced to true. Either way, skipEnabled is cleared
     * before storing.
     */
    private suspend fun handleClientPolicyUpdate(businessData: BusinessDataMap, clientPolicies: ClientPolicies) {
        val passcodePolicy = clientPolicies.passcodePolicy
        if (passcodePolicy != null) {
            val policy = passcodePolicy
            val canForgotPasscode = when {
                !FlowContextRegistry.config.multipleUserMode -> {
                    // Check if passcode is enabled
                    if (!passcodePolicy.enabled) businessData.put(
                        InfoMessage(message = getString(R.string.OB_lost_passcode_info)),
                        "key.flow.interrupt.event",
                        true
                    )
                    policy
                }
                else -> policy.copy(forgotPasscode = true)
            }
            businessData.put(canForgotPasscode.copy(skipEnabled = false), "key.pass.code.policy", true)
        } else {
            // Without a passcode policy, only the lost-passcode info message is posted and no
            // policy is stored.
            businessData.put(
                InfoMessage(message = getString(R.string.OB_lost_passcode_info)),
                "key.flow.interrupt.event",
                true
            )
        }
        // Policies are applied and announced in every case, after the business data has been
        // updated.
        applyClientPolicies(clientPolicies)
        notifyFlowStateChanged(ClientPolicyRetrieved(clientPolicies))
    }

    /**
     * Handles a user that is already onboarded on this device:
     * - ForgotPasscode: marks the user as onboarded, copies the credentials and retrieves the client policies.
     * - CreateAccount: shows an info message dialog that redirects to SignIn.
     * - Else: continues with the user.
     */
    private suspend fun handleUserAlreadyOnBoarded(businessData: BusinessDataMap, existingUser: DeviceUser) {
        when (runningFlowName) {
            "FORGOT_PASSCODE" -> {
                businessData.put(
                    existingUser.toString(),
                    "key.recognized.user.to.sign.in",
                    true
                )
                // The user is marked onboarded before its credentials are moved and policies
                // fetched.
                FlowContextRegistry.deviceUserManager.setOnBoarded(existingUser)
                copyCredentialsFromTempUser(existingUser, businessData)
                retrieveClientPolicies(businessData)
            }
            "CREATE_ACCOUNT" -> {
                // The action runs only when the sign-in button is pressed. It stores the
                // recognized user, makes it current in the config and posts an empty interrupt
                // event. This path never marks the step done.
                businessData.put(
                    InfoMessage(
                        message = getString(R.string.OB_same_user_already_onboarded_message),
                        infoMessageOption = InfoMessageOption.DIALOG,
                        title = getString(R.string.OB_same_user_already_onboarded_title),
                        positiveButtonText = getString(R.string.OB_sign_in),
                        action = {
                            businessData.put(
                                existingUser.toString(),
                                "key.recognized.user.to.sign.in",
                                true
                            )
                            FlowContextRegistry.updateConfig(
                                FlowContextRegistry.config.copy(currentUser = existingUser)
                            )
                            businessData.put(FlowInterruptEvent(null), "key.flow.interrupt.event", true)
                        }
                    ),
                    "key.flow.interrupt.event",
                    true
                )
            }
            else -> {
                continueWithUser(existingUser, businessData)
            }
        }
    }

    /**
     * Plain substring match against the three version phrases; a null message gives false.
     */
    private fun invalidAppVersion(message: String?): Boolean {
        return message?.contains(INVALID_APP_VERSION_NEO) == true ||
            message?.contains(INACTIVE_APP_VERSION_NEO) == true ||
            message?.contains(INVALID_APP_VERSION_CF) == true
    }

    /**
     * Policies are fetched per user in multiple-user mode and per device otherwise. A Failure
     * result is turned into an exception by error(), so failed results and thrown errors share the
     * catch block. That block also catches anything thrown by handleClientPolicyUpdate or
     * stepDone.
     */
    suspend fun retrieveClientPolicies(businessData: BusinessDataMap) {
        val target = if (FlowContextRegistry.config.multipleUserMode) SettingsTarget.USER else SettingsTarget.DEVICE
        try {
            updateProgress(getString(R.string.OB_client_policy_retrieving_msg))
            val result = ClientPolicyService().retrieveClientPolicies(target)
            when (result) {
                is SuccessResult<*> -> {
                    (result.data as ClientPolicies?)?.let { handleClientPolicyUpdate(businessData, it) }
                    stepDone(R.id.stepAuthentication, true)
                }
                is Failure -> error(result.message.toString())
            }
        } catch (e: Exception) {
            // Clears the progress text before deciding how to report the failure.
            updateProgress()
            // In FORGOT_PASSCODE, any failure is ignored: the step is finished and the return
            // skips posting a message.
            val flowMessage = if (runningFlowName == "FORGOT_PASSCODE") {
                stepDone(R.id.stepAuthentication, true)
                return
            } else {
                logger.error("Failed to get client policy after authentication: ${e.message}")
                if (invalidAppVersion(e.message)) {
                    FlowInterruptEvent(e.message)
                } else {
                    WarningMessage(
                        getString(R.string.OB_client_policy_error_message),
                        null,
                        getString(R.string.OB_continue),
                        getString(R.string.OB_retry),
                        {
                            // Continue stores a default policy whose forgotPasscode equals
                            // multiple-user mode, so a multiple-user app can still offer
                            // forgot-passcode without server policies.
                            businessData.put(
                                PasscodePolicy(forgotPasscode = FlowContextRegistry.config.multipleUserMode),
                                "key.pass.code.policy", true
                            )
                            stepDone(R.id.stepAuthentication, true)
                        },
                        {
                            // Retry starts the whole retrieval again, progress message included.
                            retrieveClientPolicies(businessData)
                        }
                    )
                }
            }
            businessData.put(flowMessage, "key.flow.interrupt.event", true)
        }
    }

    /**
     * A null message clears the text. The view is updated on the main dispatcher whatever
     * dispatcher the caller is on.
     */
    private suspend fun updateProgress(message: String? = null) {
        withContext(Dispatchers.Main) {
            binding.simpleProgressScreen.setMessage(message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val localized = cloneLayoutInflater(inflater)
        // The binding is kept in the inherited _binding field; the binding property casts it back.
        _binding = SimpleProgressBindingSixth.inflate(localized, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started only after the view exists, because updateProgress needs the binding.
        afterAuthentication()
    }

    companion object {
        /**
         * Matched as substrings of server error messages by invalidAppVersion.
         */
        private const val INVALID_APP_VERSION_NEO = "Please use a valid application version"
        private const val INACTIVE_APP_VERSION_NEO = "The version of your application is inactivated"

        private const val INVALID_APP_VERSION_CF = "Application Version is invalid"

        private val logger = LoggerFactory.getLogger(PostAuthenticationFragment::class.java)
    }
}
