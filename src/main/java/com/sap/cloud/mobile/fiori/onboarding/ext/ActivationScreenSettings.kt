package com.sap.cloud.mobile.fiori.onboarding.ext

/**
 * The texts, icon and kind of an activation screen: the choice between discovery and QR code, or
 * the discovery form. Null texts and a zero icon keep the screen's own.
 */
class ActivationScreenSettings(
    @JvmField var type: ActivationScreenType = ActivationScreenType.CHOOSE_ACTIVATION_METHOD,
    @JvmField var title: String? = null,
    @JvmField var description: String? = null,
    @JvmField var iconResId: Int = 0,
    /** The application id the discovery service is asked about. */
    @JvmField var appId: String? = null,
    @JvmField var chooseDiscoveryButtonText: String? = null,
    @JvmField var chooseQRCodeButtonText: String? = null,
    @JvmField var discoveryButtonText: String? = null,
    @JvmField var emailDomainHint: String? = null
) {
    enum class ActivationScreenType {
        CHOOSE_ACTIVATION_METHOD,
        ACTIVATION_METHOD_DISCOVERY
    }
}
