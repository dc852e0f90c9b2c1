/*
 * Holds a counter text with colors, style and padding objects, and when invoked as a composable
 * lambda calls DataTableCounterInCard with them.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable

// Recomposes DataTableCounterInCard with the captured arguments.
internal class DataTableCounterInCardContent(val text: String ,
                                             val modifier: FioriDataTableColors,
                                             val textStyles: DataTableStyle ,
                                             val colors : FioriDataTablePaddings) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments pass by position, so this order must match DataTableCounterInCard's parameter
        // order.
        DataTableCounterInCard(text,modifier,textStyles,colors)
    }
}
