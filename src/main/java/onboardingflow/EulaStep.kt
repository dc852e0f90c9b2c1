package onboardingflow

import app.parcel.ConfigEntry

/** The EULA screen: its texts and the page it shows (the EULA screen loads [eulaUrl]). */
class EulaStep : ConfigEntry(), OnboardingStep {
    var headline: String? = null

    var eulaUrl: String?
        get() = url
        set(value) {
            url = value
        }

    /** The user has to agree before the flow goes on. */
    var requiresAcceptance = true
}
