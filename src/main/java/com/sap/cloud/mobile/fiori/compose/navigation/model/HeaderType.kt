package com.sap.cloud.mobile.fiori.compose.navigation.model

/** What the header of a navigation rail holds: a profile, a floating action button, or both. */
enum class HeaderType {
    PROFILE,
    FAB,
    BOTH
}

/** Where the profile sits in a navigation rail's header. */
enum class HeaderProfileAlignment {
    TOP,
    BOTTOM
}
