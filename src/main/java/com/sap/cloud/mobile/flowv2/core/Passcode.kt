package com.sap.cloud.mobile.flowv2.core

/** Settings of the flows' passcode steps. */
object Passcode {
    object Config {
        /** When set, the set-passcode flow does not offer to enable biometric unlock. */
        @JvmStatic
        var bypassEnableBiometricSettings: Boolean = false
    }
}
