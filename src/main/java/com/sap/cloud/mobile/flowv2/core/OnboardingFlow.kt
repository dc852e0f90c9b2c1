/*
 * Builds the step list for onboarding-style flows and undoes user state when they are cut short.
 * onStart clears the list, then appends fragment steps and nested flows in a fixed order. Some
 * steps are added only when a service is registered, an option is set or a device condition holds.
 * onTerminate reads the running flow name from the business data to decide what to undo before
 * wiping that data. onTerminate and onFinish both set the timeout lock service's enabled flag back
 * to true.
 */
package com.sap.cloud.mobile.flowv2.core

import org.slf4j.LoggerFactory
import permissionrequest.PermissionRequester
import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import com.sap.cloud.mobile.flowv2.steps.CrashReportConsentFragment
import com.sap.cloud.mobile.flowv2.steps.EulaFragment
import com.sap.cloud.mobile.flowv2.steps.NotificationPrivacyNoticeFragment
import com.sap.cloud.mobile.flowv2.steps.UsageConsentFragment
import com.sap.cloud.mobile.foundation.crash.CrashReporter
import com.sap.cloud.mobile.foundation.mobileservices.ApplicationLockEvent
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.usage.UsageService
import com.sap.cloud.mobile.foundation.user.deleteUserById
import com.sap.cloud.mobile.foundation.user.setOnBoarded
import androidx.core.content.ContextCompat
import app.flow.FlowInterruptEvent
import com.sap.cloud.mobile.flowv2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnboardingFlow(application: Application) : Flow(application) {
    override suspend fun onStart(businessData: BusinessDataMap) {
        beforeStart()
        // Calls lock only when the timeout lock service is registered; the end handlers below
        // later set its enabled flag to true.
        SDKInitializer.getService<FlowTimeoutLockService>()?.lock()
        val flow = businessData.get<String>("key.running.flow.name")
        // Only CREATE_ACCOUNT and ONBOARDING begin with the EULA step. FORGOT_PASSCODE adds no
        // step here but requires a user id, and any other name, or null, goes straight to the
        // steps below.
        when (flow) {
            "CREATE_ACCOUNT", "ONBOARDING" -> addStep(R.id.fragment_eula_container, EulaFragment::class)
            "FORGOT_PASSCODE" -> {
                val userId = FlowContextRegistry.config.forgotPasscodeUserId
                // Throwing here stops onStart before any later step is appended.
                if (userId == null) {
                    throw IllegalStateException("User id not provided in FlowContext")
                } else {
                    logger.info("User provided for forgot passcode flow.")
                }
            }
        }
        val appConfig = businessData.get<AppConfig>("key.application.config")
        // Without an app config the activation flow is skipped, and an interrupt event carrying
        // the localized message is stored in the business data instead. The authentication flow
        // and everything after it are still appended.
        if (appConfig != null) {
            steps.add(ActivationFlow(application))
        } else {
            val msg = application.getString(R.string.flow_app_config_missing)
            businessData.put(
                FlowInterruptEvent(msg),
                "key.flow.interrupt.event",
                true
            )
        }
        steps.add(AuthenticationFlow(application))
        steps.add(AfterOnboardingFlow(application))
        // The passcode of the new user (as the server's policy asks), then the step that saves the
        // signed-in user and makes it current.
        steps.add(SetPasscodeFlow(application))
        // Consent steps are added only for services registered with SDKInitializer, so an app
        // without usage or crash reporting never shows them.
        if (SDKInitializer.getService<UsageService>() != null) {
            addStep(R.id.step_usage_consent, UsageConsentFragment::class)
        }
        if (SDKInitializer.getService<CrashReporter>() != null) {
            addStep(R.id.step_crash_report_upload, CrashReportConsentFragment::class)
        }
        if (FlowContextRegistry.config.flowOptions.isMultipleUsersSupported) {
            // Show the notification privacy notice on Android 13+ when notifications are not permitted
            val appCtx = application.applicationContext
            val notifiPermitted =
                ContextCompat.checkSelfPermission(appCtx, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            val shouldAsk = PermissionRequester.getRequestCount(appCtx, Manifest.permission.POST_NOTIFICATIONS) > 0
            val atLeastT = appCtx.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
            val androidT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            // All four conditions must hold. For example, on an API 33 device with target SDK 33,
            // no grant and a request count of 0, the notice is added; a count of 1 or a granted
            // permission skips it.
            if (!notifiPermitted  && !shouldAsk && androidT && atLeastT) {
                addStep(R.id.navigation_notification_privacy_notice_fragment, NotificationPrivacyNoticeFragment::class)
            }
        }
    }

    private suspend fun beforeStart() {
        steps.clear()
        withContext(Dispatchers.IO) {
        }
    }

    override suspend fun onTerminate(businessData: BusinessDataMap) {
        // The flow name is read before the business data is cleared below, because clearUserData
        // needs it to choose what to undo.
        val state = businessData.get<String>("key.running.flow.name")
        clearUserData(state)
        businessData.data.clear()
        SDKInitializer.getService<FlowTimeoutLockService>()?.let {
            it.enabled = true
        }
    }

    override suspend fun onFinish() {
        // If the lock service is missing, initialize is called with a new instance, and the lookup
        // below is repeated before the lock event is posted.
        val service = SDKInitializer.getService<FlowTimeoutLockService>()
        if (service != null) {
            service.enabled = true
        } else {
            SDKInitializer.initialize(application, arrayOf(FlowTimeoutLockService()))
        }
        // If the FlowTimeoutLock service is registered, post an application lock event
        if (SDKInitializer.getService<FlowTimeoutLockService>() != null) {
            EventDispatcher.postInstantEvent(ApplicationLockEvent(false))
        }
    }

    suspend fun clearUserData(flow: String?) {
        // Only ONBOARDING and FORGOT_PASSCODE act; other names, including CREATE_ACCOUNT and null,
        // leave user data alone.
        when (flow) {
            "ONBOARDING" -> {
                logger.info("Onboarding terminated, clearing user data...")
                // With no current user there is nothing to delete, so the method returns before
                // touching the managers.
                val user = FlowContextRegistry.config.currentUser ?: return
                FlowContextRegistry.deviceUserManager.deleteUserById(user.user.userId)
                FlowContextRegistry.appStoreManager.deleteUser(user)
                FlowContextRegistry.userStoreManager.resetStore()
            }
            "FORGOT_PASSCODE" -> {
                // A terminated forgot-passcode flow marks the current user as onboarded again
                // instead of deleting it.
                FlowContextRegistry.config.currentUser?.let {
                    FlowContextRegistry.deviceUserManager.setOnBoarded(it)
                }
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(OnboardingFlow::class.java)
    }
}
