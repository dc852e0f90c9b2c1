package com.sap.cloud.mobile.fiori.compose.card.model

/** The action a list card cell offers: none, a text button, icon buttons or an overflow menu. */
enum class ListCellActionType {
    NONE,
    TEXT,
    ICON,
    OVERFLOW,
}
