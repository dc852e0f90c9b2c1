package com.sap.cloud.mobile.fiori.compose.text.ui

/**
 * How a text field takes input: typed in (NORMAL, which offers the clear icon while focused), or
 * filled through an interaction of its own such as a scan (INTERACTIVE).
 */
enum class FioriTextFieldInteractionState {
    NORMAL,
    INTERACTIVE,
}
