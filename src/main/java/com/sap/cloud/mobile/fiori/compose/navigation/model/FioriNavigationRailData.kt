package com.sap.cloud.mobile.fiori.compose.navigation.model

/** Data class representing FioriNavigationRail data */
data class FioriNavigationRailData(
    val navigationItems: List<FioriNavigationItemData>,
    val navigationRailHeader: FioriNavigationRailHeader? = null,
    val labelVisibility: LabelVisibility,
)
