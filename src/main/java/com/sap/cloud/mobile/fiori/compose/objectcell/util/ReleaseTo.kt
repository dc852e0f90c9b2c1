package com.sap.cloud.mobile.fiori.compose.objectcell.util

/** Where a swiped cell settles when the user releases it: back at rest, or extended over the action. */
enum class ReleaseTo {
    Reset,
    Extend,
}
