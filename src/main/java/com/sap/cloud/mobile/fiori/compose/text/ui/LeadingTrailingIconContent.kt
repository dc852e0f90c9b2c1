/*
 * Captures the enabled flag, leading icon, colors, dimensions and trailing icon states, so a later
 * composable invoke can draw LeadingTrailingIcon with exactly those values.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import app.textfield.FioriTextFieldIcon

private class LeadingTrailingIconContent(private val enabled: Boolean, private val leadingIcon: FioriTextFieldIcon, private val colors: FioriTextFieldColors, private val dimensions: TextFieldDimensions, private val icons: ArrayList<com.sap.cloud.mobile.fiori.compose.text.util.TrailingIconState>) {
    @Composable
    fun invoke() {
        LeadingTrailingIcon(enabled, leadingIcon, colors, dimensions, icons)
    }
}
