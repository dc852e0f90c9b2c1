package com.sap.ariba.ibx.ui.compose

/** How the menu shows its navigation items: a bottom bar on phones, a rail on large displays. */
enum class NavigationWidgetType {
    BAR,
    RAIL,
}
