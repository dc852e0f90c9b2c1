package com.sap.cloud.mobile.fiori.compose.navigation.model

/**
 * Data class representing data of one item in FioriDrawer. It's either a navigation item or a section header
 */
data class FioriDrawerItemData(
    val type: DrawerItemType,
    val destination: FioriNavigationItemData? = null,
    val sectionHeaderText: String? = null,
)
