package com.sap.cloud.mobile.fiori.compose.navigation.model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/** Data class representing navigation item in FioriNavigationRail/Bar */
data class FioriNavigationItemData(
    val selectedIcon: FioriIcon,
    val unselectedIcon: FioriIcon,
    val label: String,
    var onClick: () -> Unit,
    var selected: Boolean = false,
    val hasBadge: Boolean = false,
    val badgeText: String? = null,
    val isSmallBadge: Boolean = false,
)
