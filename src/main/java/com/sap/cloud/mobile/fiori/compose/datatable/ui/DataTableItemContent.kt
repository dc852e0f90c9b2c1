/*
 * Holds one item's data with colors, style and padding objects, and when invoked as a composable
 * lambda calls DataTableItem with them.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import fiori.datatable.model.FioriDataTableItemData

// Recomposes DataTableItem with the captured arguments.
internal class DataTableItemContent(val item: FioriDataTableItemData,
                                    val modifier: FioriDataTableColors,
                                    val textStyles: DataTableStyle  ,
                                    val colors : FioriDataTablePaddings)  : @Composable () -> Unit {
    @Composable
    override fun invoke() {
          // Arguments pass by position, so this order must match DataTableItem's parameter order;
          // the constructor values are read again on each composition.
          DataTableItem(item, modifier, textStyles,colors)
    }
}
