package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable

/** The text field's text styles from the theme, for components that embed a field (the slider's value editor). */
@Composable
fun textFieldTextStyles(): TextFieldTextStyles = FioriTextFieldDefaults.textStyles()
