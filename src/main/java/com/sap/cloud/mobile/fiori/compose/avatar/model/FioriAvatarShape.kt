package com.sap.cloud.mobile.fiori.compose.avatar.model

/** The clip of an avatar: rounded corners or a circle. */
enum class FioriAvatarShape {
    ROUNDEDCORNER,
    CIRCLE,
}

/** How the label beside an avatar group is laid out: cut to one line, or wrapped. */
enum class FioriAvatarLabelLayoutType {
    TRUNCATE,
    WRAP,
}
