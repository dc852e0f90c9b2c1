package com.sap.cloud.mobile.fiori.compose.navigation.model

/** Data class representing FioriNavigationBar data */
data class FioriNavigationBarData(
    val navigationItems: List<FioriNavigationItemData>,
    val labelVisibility: LabelVisibility,
)
