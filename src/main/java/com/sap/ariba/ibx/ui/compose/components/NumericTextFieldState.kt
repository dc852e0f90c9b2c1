package com.sap.ariba.ibx.ui.compose.components

/**
 * Holds the state of a numeric text field.
 *
 * [editorValue] - The value to be displayed while editing.
 *
 * [editing]- Flag set when the user is editing
 */
internal data class NumericTextFieldState(val editorValue: String, val editing: Boolean)
