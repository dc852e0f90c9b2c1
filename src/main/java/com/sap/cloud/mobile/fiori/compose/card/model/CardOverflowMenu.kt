package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.dropdownmenu.FioriMenuItem

/**
 * menuItems is non-null but may be empty; the callback receives the clicked item.
 */
data class CardOverflowMenu(
    val menuItems: List<FioriMenuItem>,
    val onMenuItemClick: (FioriMenuItem) -> Unit,
)
