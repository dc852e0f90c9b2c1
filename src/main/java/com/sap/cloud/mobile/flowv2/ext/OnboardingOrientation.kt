package com.sap.cloud.mobile.flowv2.ext

/**
 * The screen orientation of the flow's screens; unspecified leaves it to the device.
 */
enum class OnboardingOrientation {
    UNSPECIFIED,
    PORTRAIT,
    LANDSCAPE
}
