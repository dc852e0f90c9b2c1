package com.sap.cloud.mobile.fiori.compose.labels.model

/** What a label draws beside its text. */
enum class FioriLabelIconType {
    ICON,
    IMAGE,
    AVATAR,
}
