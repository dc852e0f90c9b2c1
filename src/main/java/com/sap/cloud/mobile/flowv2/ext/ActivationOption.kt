package com.sap.cloud.mobile.flowv2.ext

/**
 * How the onboarding flow activates the app: the user chooses between discovery service and QR code,
 * or only a QR code is scanned, or only the discovery service is used, or the device management (MDM)
 * configuration is used.
 */
enum class ActivationOption {
    CHOOSE_BETWEEN_DS_QR,
    QR_ONLY,
    DS_ONLY,
    MDM_ONLY
}
