package com.sap.cloud.mobile.fiori.compose.privacy

/** The permission a privacy notice asks for: notifications, or a custom one named by its settings. */
enum class FioriPrivacyNoticeType {
    NOTIFICATIONS,
    CUSTOM
}
