/*
 * Adapts Description into a zero-argument composable slot. Its text, modifier and styling objects
 * are stored at construction and passed through each time the slot composes.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Composable lambda for description content. */
internal class DescriptionContent(
    private val text: String,
    private val modifier: Modifier,
    private val colors: ObjectCellColors,
    private val typography: ObjectCellStyles,
    private val shape: ObjectCellDimensions,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go by position in the order text, modifier, colors, typography, shape, which
        // differs from the constructor order.
        Description(text, modifier, colors, typography, shape)
    }
}
