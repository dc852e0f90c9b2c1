package com.sap.cloud.mobile.flowv2.model

/**
 * The kinds of flow that [com.sap.cloud.mobile.flowv2.core.FlowLauncher] can run.
 */
enum class FlowType {
    ONBOARDING,
    RESTORE,
    TIMEOUT_UNLOCK,
    VERIFY_PASSCODE,
    CHANGEPASSCODE,
    RESET,
    LOGOUT,
    DEL_REGISTRATION,
    FORGOT_PASSCODE,
    CREATE_ACCOUNT
}
