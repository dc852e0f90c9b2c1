package com.sap.cloud.mobile.fiori.compose.text.util

/** A state of a text field that decides its icons' tint, alpha and description. */
enum class TrailingIconState {
    NORMAL,
    CANCEL,
    DISABLED,
    READONLY,
    ERROR,
}
