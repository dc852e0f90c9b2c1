package com.sap.cloud.mobile.fiori.compose.card.model

/** The action of a card header: none, an icon button or an overflow menu. */
enum class HeaderActionType {
    NONE,
    ICON,
    OVERFLOW,
}
