package onboardingflow

import androidx.annotation.DrawableRes

/** The activation screen: its icon (0 for none) and texts. */
class ActivationStep : OnboardingStep {
    @DrawableRes
    var iconResId = 0
    var headline: String? = null
    var title: String? = null
    var subtitle: String? = null
    var hint: String? = null
}
