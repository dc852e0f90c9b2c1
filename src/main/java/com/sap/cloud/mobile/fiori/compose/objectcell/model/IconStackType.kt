package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** What an element of a cell's icon stack shows: its icon or its text. */
enum class IconStackType {
    ICON,
    TEXT,
}
