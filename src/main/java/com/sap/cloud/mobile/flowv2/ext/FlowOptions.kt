package com.sap.cloud.mobile.flowv2.ext

import androidx.annotation.StyleRes
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.foundation.authentication.OAuth2WebOption
import com.sap.cloud.mobile.foundation.user.DeviceUser

/**
 * This class provides the basic UI/UX features for FLOW.
 *
 * They include the info message option, activation option, scanner availability, authentication option for OAuth2WebView, orientation of screen, etc.
 */
open class FlowOptions(
    val infoMessageOption: InfoMessageOption,
    val activationOption: ActivationOption,
    open val isScannerEnabled: Boolean,
    val standaloneOnlyActivation: Boolean,
    @StyleRes val themeResId: Int,
    val forceReActivate: Boolean,
    val isWelcomeContactUsVisible: Boolean,
    val onboardingOrientation: OnboardingOrientation,
    val oAuthAuthenticationOption: OAuth2WebOption,
    val signedQRCodeOption: SignedQRCodeOption,
    val isMultipleIdentitiesSupported: Boolean,
    val isMultipleUsersSupported: Boolean,
    val isCapturePrivacySettingsAtInitialSetup: Boolean,
    val scannerIntentAction: String,
    val isPreActivationProvisionAPIDisabled: Boolean,
    val isScannerBlankDetectionEnabled: Boolean
) {
    constructor(
        activationOption: ActivationOption = ActivationOption.CHOOSE_BETWEEN_DS_QR,
        onboardingOrientation: OnboardingOrientation = OnboardingOrientation.UNSPECIFIED
    ) : this(
        InfoMessageOption.TOAST,
        activationOption,
        true,
        true,
        R.style.FlowTheme,
        true,
        true,
        onboardingOrientation,
        OAuth2WebOption.WEB_VIEW,
        SignedQRCodeOption.UNSPECIFIED,
        isMultipleIdentitiesSupported = true,
        true,
        true,
        "scan",
        true,
        true
    )

    /** A builder that starts from these options. */
    /** Whether a scanned QR code is confirmed on its own screen before activation goes on. */
    open val qrConfirmationEnabled: Boolean = false

    /** Whether a restore whose store is already open may go on without the restore screens. */
    open val canSkipRestoreScreens: Boolean = false

    /** Whether unlocking with biometrics is not offered. */
    open val disableBiometricUnlock: Boolean = false

    /** The user whose store is opened with the automatic key when the passcode policy is off. */
    open val defaultEncryption: DeviceUser? = null

    /** Whether the sign-in screen offers switching to another account outside multiple user mode. */
    open val switchAccountEnabled: Boolean = false

    /** Whether the sign-in screen offers to reset a forgotten passcode. */
    open val forgotPasscodeEnabled: Boolean = true

    /** Whether the deletion of a registration asks for consent first. */
    open val eulaShown: Boolean = true

    /** Whether the OAuth code flow sends a PKCE challenge. */
    open val usePKCE: Boolean = true

    /** Whether the logout asks for confirmation first. */
    open val confirmLogout: Boolean = true

    /** The scopes that the OAuth authorization asks for; none when empty. */
    open val authorizationScopes: List<String> = emptyList()

    fun with() = Builder(this)

    /** Changes options of [from]; [build] gives the new options. */
    class Builder(private val from: FlowOptions) {
        private var oAuth2WebOption = from.oAuthAuthenticationOption

        fun oAuth2WebOption(option: OAuth2WebOption) = apply { oAuth2WebOption = option }

        fun build() = FlowOptions(
            from.infoMessageOption, from.activationOption, from.isScannerEnabled, from.standaloneOnlyActivation,
            from.themeResId, from.forceReActivate, from.isWelcomeContactUsVisible, from.onboardingOrientation,
            oAuth2WebOption, from.signedQRCodeOption, from.isMultipleIdentitiesSupported,
            from.isMultipleUsersSupported, from.isCapturePrivacySettingsAtInitialSetup, from.scannerIntentAction,
            from.isPreActivationProvisionAPIDisabled, from.isScannerBlankDetectionEnabled
        )
    }
}
