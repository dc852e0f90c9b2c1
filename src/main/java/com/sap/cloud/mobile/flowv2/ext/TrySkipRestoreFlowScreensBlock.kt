/*
 * Tries to finish an onboarding or restore flow without showing any screens by restoring the
 * already onboarded current user in single-user mode. Each precondition is checked in turn, and
 * any failure returns false so the normal screens run. When all checks pass, the code updates the
 * registry config with the loaded app config and user, notifies the flow state listener, and
 * prepares the HTTP client. It then launches four parallel workflows: switching the user,
 * downloading the theme, reading stored consent and processing client policies. It waits for all
 * of them before returning true. The user store must be initialized and opened before any of its
 * data is read.
 */
package com.sap.cloud.mobile.flowv2.ext

import android.app.Activity
import com.sap.cloud.mobile.flowv2.core.FlowContext
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.HttpClientHelper
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.notification.NotificationUtil
import com.sap.cloud.mobile.foundation.crash.CrashReporter
import com.sap.cloud.mobile.foundation.ext.ServiceExtensions
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.settings.ClientPolicyService
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import com.sap.cloud.mobile.foundation.theme.ThemeDownloadService
import com.sap.cloud.mobile.foundation.usage.UsageService
import com.sap.cloud.mobile.foundation.user.UserModule
import com.sap.cloud.mobile.foundation.user.getCurrentUser
import com.sap.cloud.mobile.foundation.user.makeCurrent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// trySkipRestoreFlowScreens returns true if all screens of this flow are skipped.
internal suspend fun trySkipRestoreFlowScreensBlock(scope: CoroutineScope, activity: Activity, flowConfig: FlowContext): Boolean {
    // A flow with explicit flowOptions, or any type other than ONBOARDING or RESTORE, never skips
    // its screens.
    if (flowConfig.flowOptions != null || flowConfig.flowType !in listOf(FlowType.ONBOARDING, FlowType.RESTORE)) return false

    val multipleUserMode = FlowContextRegistry.appStoreManager.getMultipleUserMode()
    // Only an explicit false continues, so a null (unknown) mode also returns false.
    if (multipleUserMode != false) return false
    val user = FlowContextRegistry.deviceUserManager.getCurrentUser() ?: return false

    if (!user.onBoarded) return false

    // The store is initialized for this user first, because the getData reads below depend on it
    // being opened. A failure to open returns false.
    FlowContextRegistry.userStoreManager.initStore(user, false)

    try {
        FlowContextRegistry.userStoreManager.openStore()
    } catch (e: Exception) {
        return false
    }

    // A read error counts the same as a forced passcode change, so either case sends the flow back
    // to its screens.
    val forcePolicy: Boolean = try {
        (FlowContextRegistry.userStoreManager.getData("key.force.change.passcode.with.new.policy") == true)
    } catch (e: Exception) {
        true
    }

    if (forcePolicy) return false

    val appConfig = FlowContextRegistry.appStoreManager.getAppConfig() ?: return false
    // The copy carries the loaded app config, the multiple-user mode (always false at this point)
    // and the restored user. The registry is updated before any listener callback runs.
    val updatedFlowConfig = flowConfig.copy(appConfig = appConfig, multipleUserMode = multipleUserMode, currentUser = user)
    FlowContextRegistry.updateConfig(updatedFlowConfig)

    val listener = flowConfig.flowStateListener
    SDKInitializer.getService<UserModule>()
    listener?.onAppConfigCompleted(appConfig)

    // The listener receives the client only once prepareHttpClient calls back with it.
    HttpClientHelper.prepareHttpClient(activity.application, appConfig) {
        listener?.onHttpClientReady(it)
    }

    // The empty exception handler absorbs a failure from any workflow. As a result, join still
    // completes and the function still returns true.
    val restoreWorkflowGroup = scope.launch(CoroutineExceptionHandler { _, _ -> }) {
        // Because coroutineScope does not finish until every child launched inside it finishes,
        // joining this job waits for all four workflows.
        coroutineScope {
            SDKInitializer.getService<ServiceExtensions>()

            // Parallel workflow 1: make the restored user the current one
            val lastUserWorkflow = launch {
                FlowContextRegistry.deviceUserManager.makeCurrent(user) { switchedUser, _ ->
                    listener?.onUserSwitched(switchedUser)
                }
            }

            // Parallel workflow 2: theme download
            SDKInitializer.getService<ThemeDownloadService>()?.let { themeService ->
                val themeWorkflow = launch {
                    val result = themeService.downloadTheme(appConfig.serviceUrl, appConfig.appId, true)
                    when (result) {
                        is Failure -> logger.warn("Theme download error: ${result.message}")
                        is SuccessResult<*> -> logger.info("Theme download succeed.")
                    }
                }
            }

            // Parallel workflow 3: stored consent values
            val usageWorkflow = launch {
                val usageTypes = mutableListOf<Pair<ConsentType, Boolean>>()

                // Get usage value from stored consent
                val usageValue = FlowContextRegistry.userStoreManager.getData("key.consent.usage") as Boolean? ?: false
                // A missing or null stored consent value is recorded as false.
                usageTypes.add(Pair(ConsentType.USAGE, usageValue))

                FlowContextRegistry.appStoreManager.findUser(user)

                SDKInitializer.getService<UsageService>()

                // Get crash report value from stored consent
                val crashValue = FlowContextRegistry.userStoreManager.getData("key.consent.crash") as Boolean? ?: false
                // The crash-report consent follows the same rule: missing or null is stored as
                // false.
                usageTypes.add(Pair(ConsentType.CRASH_REPORT, crashValue))

                SDKInitializer.getService<CrashReporter>()
            }

            // Parallel workflow 4: Client Policy processing
            val clientPolicyWorkflow = launch {
                // The policy retrieval and saving run on the IO dispatcher, apart from the other
                // workflows.
                withContext(Dispatchers.IO) {
                    // Process client policies during restore flow
                    val clientPolicyService = ClientPolicyService()

                    // Retrieve device-level client policies
                    when (val result = clientPolicyService.retrieveClientPolicies(SettingsTarget.DEVICE)) {
                        is SuccessResult -> {
                            val clientPolicies = result.value
                            clientPolicies?.let {
                                // Save the passcode policy for the restored user
                                val passcodePolicy = it.passcodePolicy
                                // The passcode policy is saved for this user with enabled set to
                                // false, before the policies are applied.
                                passcodePolicy?.let { policy ->
                                    val updatedPasscodePolicy = policy.copy(enabled = false)
                                    FlowContextRegistry.appStoreManager.saveUserPasscodePolicy(user, updatedPasscodePolicy)
                                }

                                // Apply the client policies
                                applyClientPolicies(it)

                                // The passcode-expiry notification is sent only when a passcode
                                // policy is present, and it gets an empty map as its data.
                                it.passcodePolicy?.let { policy ->
                                    NotificationUtil.notifyPassCodeExpire(
                                        activity.application,
                                        LinkedHashMap<String, Any>().toMap(),
                                        policy,
                                        null
                                    )
                                }
                            }
                        }
                        is Failure -> {
                            // A retrieval failure is only logged, and the restore still returns
                            // true.
                            logger.warn("Failed to retrieve client policy during restore without UI")
                        }
                    }
                }
            }
        }
    }
    // Suspends until every workflow has completed or the group has failed. True is returned in
    // both cases.
    restoreWorkflowGroup.join()
    return true
}
