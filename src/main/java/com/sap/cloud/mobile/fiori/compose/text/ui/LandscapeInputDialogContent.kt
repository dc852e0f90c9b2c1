/*
 * Holds every input of a landscape input dialog, so the dialog can be drawn later from this object
 * instead of at the call site.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue

private class LandscapeInputDialogContent(
    private val value: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val enabled: Boolean,
    private val isError: Boolean,
    private val readOnly: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val dimensions: TextFieldDimensions
) {
    /**
     * Must run inside a composition; it passes each captured field to LandscapeInputDialog,
     * unchanged and in constructor order.
     */
    @Composable
    fun Content() {
        LandscapeInputDialog(value, onValueChange, enabled, isError, readOnly, interactionSource, dimensions)
    }
}
