package com.sap.cloud.mobile.fiori.compose.objectcell.ui

/** Where a cell's avatar sits: on the line of the headline, or centered on the cell's height. */
enum class AvatarAlign {
    UPLINE,
    CENTER,
}
