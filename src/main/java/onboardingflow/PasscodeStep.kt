package onboardingflow

import androidx.annotation.DrawableRes
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy

/**
 * The set-passcode screen: its texts and the rules of the passcode. A [policy] given by the server
 * replaces the rules set here.
 */
class PasscodeStep : OnboardingStep {
    @DrawableRes
    var iconResId = 0
    var headline: String? = null
    var title: String? = null
    var createButtonText: String? = null
    var confirmButtonText: String? = null
    var allowSkip = false
    /** Seconds in the background before the app locks; -1 never locks. */
    var lockTimeout = -1
    var digitsOnly = false
    var requireUpperCase = false
    var requireLowerCase = false
    var requireSpecialChar = false
    var allowBiometric = false
    var maxAttempts = 10
    var minLength = 0
    /** Days until the passcode has to be changed; 0 never. */
    var expirationDays = 0
    var policy: PasscodePolicy? = null
}
