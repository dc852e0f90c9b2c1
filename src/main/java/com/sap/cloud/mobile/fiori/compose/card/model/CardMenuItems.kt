package com.sap.cloud.mobile.fiori.compose.card.model

/** An object card's overflow menu item, text only (a [MenuItem] without icon). */
typealias CardMenuItem = MenuItem

/** An object card's overflow menu item with its icon. */
typealias MenuItemWithIcon = MenuItem
