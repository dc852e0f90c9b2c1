package com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode

/** The passcode policy that the mobile services' settings set for the app. */
enum class PasscodePolicy {
    PASSCODE_POLICY_DISABLED,
    PASSCODE_POLICY_ENABLED,

    /** A passcode, which a fingerprint may stand in for. */
    SMART_SIGN_IN_ENABLED,
}
