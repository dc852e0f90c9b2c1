/*
 * Opened from the passcode-policy notification, this activity either launches the change-passcode
 * flow or finishes at once. The choice depends on whether SDKInitializer has a
 * FlowTimeoutLockService and whether the user store is open. The flow reuses the registered
 * FlowContext but swaps in its flow type and request code, and also the theme when the intent
 * carries one. The activity finishes when the flow calls back.
 */
package com.sap.cloud.mobile.flowv2.notification

import androidx.fragment.app.FragmentActivity
import com.sap.cloud.mobile.flowv2.core.Flow
import com.sap.cloud.mobile.flowv2.core.FlowLauncher
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.ext.FlowOptions
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.securestore.StoreKeys
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import org.slf4j.LoggerFactory

class NotificationActivity: FragmentActivity() {

    private fun startChangePasscode() {
        // -1 marks the extra as absent; NotificationUtil puts the configured theme id here.
        val clientAppThemeId = intent.getIntExtra("key.client.app.theme", -1)
        val config = FlowContextRegistry.config
        val flowOptions = config.flowOptions
        var finalFlowOptions = flowOptions
        if (clientAppThemeId != -1) {
            // Every other option is copied as it is, and only themeResId takes the theme from the
            // intent.
            finalFlowOptions = FlowOptions(
                infoMessageOption = flowOptions.infoMessageOption,
                activationOption = flowOptions.activationOption,
                isScannerEnabled = flowOptions.isScannerEnabled,
                standaloneOnlyActivation = flowOptions.standaloneOnlyActivation,
                themeResId = clientAppThemeId,
                forceReActivate = flowOptions.forceReActivate,
                isWelcomeContactUsVisible = flowOptions.isWelcomeContactUsVisible,
                onboardingOrientation = flowOptions.onboardingOrientation,
                oAuthAuthenticationOption = flowOptions.oAuthAuthenticationOption,
                signedQRCodeOption = flowOptions.signedQRCodeOption,
                isMultipleIdentitiesSupported = flowOptions.isMultipleIdentitiesSupported,
                isMultipleUsersSupported = flowOptions.isMultipleUsersSupported,
                isCapturePrivacySettingsAtInitialSetup = flowOptions.isCapturePrivacySettingsAtInitialSetup,
                scannerIntentAction = flowOptions.scannerIntentAction,
                isPreActivationProvisionAPIDisabled = flowOptions.isPreActivationProvisionAPIDisabled,
                isScannerBlankDetectionEnabled = flowOptions.isScannerBlankDetectionEnabled
            )
        }
        // The copy keeps the rest of the registered context but runs CHANGEPASSCODE, with
        // Flow.START_CODE as the request code.
        val flowConfig = config.copy(
            flowType = FlowType.CHANGEPASSCODE, flowOptions = finalFlowOptions, flowRequestCode = Flow.START_CODE.toShort()
        )
        // The callback ignores the flow result and only closes this activity.
        FlowLauncher.start(this, flowConfig) { _, _, _ ->
            finish()
        }
    }

    /**
     * Starts the change passcode flow when the app is not started yet, or when it is started and not locked.
     * If the app is started but locked, this activity just finishes itself and the restore flow will
     * change the passcode.
     */
    override fun onStart() {
        super.onStart()
        val service = SDKInitializer.getService<FlowTimeoutLockService>()
        if (service == null) {
            logger.info("app not started, start change passcode flow.")
            startChangePasscode()
        } else {
            val keys = StoreKeys.keys
            var flag : Boolean
            // Any failure while reading the store state counts as locked, so the activity finishes
            // instead of starting the flow.
            try {
                flag = FlowContextRegistry.userStoreManager.isStoreOpen
            } catch (_: Exception) {
                flag = false
            }
            if (flag) {
                logger.info("start change passcode flow when app started and not locked")
                startChangePasscode()
            } else {
                logger.info("app started and locked, finish this and restore flow will change passcode")
                finish()
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(NotificationActivity::class.java)
    }
}
