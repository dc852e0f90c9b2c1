package com.sap.cloud.mobile.fiori.compose.navigation.model

/** Data class representing FioriNavigationRail data */
data class FioriNavigationRailData(
    val navigationItems: List<FioriNavigationItemData>,
    val navigationRailHeader: FioriNavigationRailHeader? = null,
    val labelVisibility: LabelVisibility,
) {
    val items: List<FioriNavigationItemData> get() = navigationItems

    /** The header shown above the items, unless its profile sits at the bottom. */
    val header: FioriNavigationRailHeader?
        get() = navigationRailHeader?.takeIf { it.profileAlignment != HeaderProfileAlignment.BOTTOM }

    /** The header whose profile sits at the bottom of the rail. */
    val footer: FioriNavigationRailHeader?
        get() = navigationRailHeader?.takeIf { it.profileAlignment == HeaderProfileAlignment.BOTTOM }
}
