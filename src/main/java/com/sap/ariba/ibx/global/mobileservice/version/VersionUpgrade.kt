package com.sap.ariba.ibx.global.mobileservice.version

/** Whether the running app version is still supported by the mobile-services settings. */
enum class VersionUpgrade {
    SUPPORTED_VERSION,
    /** Older than the minimum supported version: the app must be upgraded. */
    DEPRECATED_VERSION,
}
