package com.sap.cloud.mobile.fiori.compose.navigation.model

/** Which navigation items show their label: all, only the selected one, or none. */
enum class LabelVisibility {
    LABELED,
    SELECTED,
    UNLABELED
}
