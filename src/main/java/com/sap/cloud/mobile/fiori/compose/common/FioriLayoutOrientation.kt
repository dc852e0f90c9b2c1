package com.sap.cloud.mobile.fiori.compose.common

/** Whether a group of items is laid out as a row or as a column. */
enum class FioriLayoutOrientation {
    Horizontal,
    Vertical,
}
