package com.sap.cloud.mobile.fiori.compose.navigation.model

/** What one row of a FioriDrawer shows: a destination, a section header or a divider. */
enum class DrawerItemType {
    DestinationButton,
    SectionHeader,
    Divider
}
