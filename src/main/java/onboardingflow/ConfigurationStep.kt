package onboardingflow

import com.sap.cloud.mobile.foundation.model.OAuthConfig
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy

/**
 * How the app gets its configuration: scanned from a QR code or typed in, and the values known
 * beforehand (null ones are asked for or read from the configuration).
 */
class ConfigurationStep : OnboardingStep {
    var serviceUrl: String? = null
    var appId: String? = null
    var showScanOption = true
    var showManualOption = true
    var clientId: String? = null
    var authUrl: String? = null
    var redirectUrl: String? = null
    /** Only the demo may be chosen. */
    var demoOnly = false
    var tokenUrl: String? = null
    var scope: String? = null
    var tenant: String? = null
    var userName: String? = null
    var deviceId: String? = null
    var passcodePolicy: PasscodePolicy? = null
    var oauthConfig: OAuthConfig? = null
    var settings: Map<String, Any?>? = null
    var extras: Map<String, Any?>? = null
}
