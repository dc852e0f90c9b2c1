package com.sap.cloud.mobile.fiori.compose.appbar.model

/** The clip of a leading image: a circle, 2dp rounded corners, or square corners (in this order). */
enum class SymbolShape {
    Circle,
    Rounded,
    Square,
}
