package com.sap.cloud.mobile.flowv2.model

/**
 * The kinds of privacy notice that the flow shows before it asks for a permission; the settings of
 * one notice are `Ya.PrivacyNoticeSettings`.
 */
object PrivacyNoticeScreenSettings {
    enum class PrivacyNoticeScreenType {
        CAMERA_NOTICE,
        NOTIFICATION_NOTICE
    }
}
