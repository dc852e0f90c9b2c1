package com.sap.ariba.ibx.global.presentation.theme

/** The app's colour theme; the order is the one the theme store maps to night modes. */
enum class Theme {
    LIGHT_MODE,
    DARK_MODE,
    SYSTEM_DEFAULT
}
