package com.sap.cloud.mobile.foundation.settings.policies

/**
 * Whose settings a request reads: the current device's, the current user's, or the application's.
 */
enum class SettingsTarget {
    DEVICE,
    USER,
    APPLICATION
}
