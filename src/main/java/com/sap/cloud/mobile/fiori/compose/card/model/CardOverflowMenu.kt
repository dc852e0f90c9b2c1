package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * menuItems is non-null but may be empty; the callback receives a CardMenuItem.
 */
data class CardOverflowMenu(
    val menuItems: List<CardMenuItem>,
    val onMenuItemClick: (CardMenuItem) -> Unit,
)
