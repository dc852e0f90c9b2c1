package com.sap.cloud.mobile.fiori.compose.common

/** Where the items of a flow row sit within the height of their line. */
enum class FlowCrossAxisAlignment {
    Start,
    Center,
    End,
}
