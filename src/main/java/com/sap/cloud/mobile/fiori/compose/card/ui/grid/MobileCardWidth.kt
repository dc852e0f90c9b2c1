package com.sap.cloud.mobile.fiori.compose.card.ui.grid

/** The width of a card in a card grid: the grid's small, medium, large or expanded card width. */
enum class MobileCardWidth { SMALL, MEDIUM, LARGE, EXPANDED }
