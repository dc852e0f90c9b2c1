/*
 * Holds one item's data, an icon color and a padding object, and when invoked as a composable
 * lambda calls DataTableItemIcon with them.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import fiori.datatable.model.FioriDataTableItemData

// Recomposes DataTableItemIcon with the captured arguments.
internal class DataTableItemIconContent(val item: FioriDataTableItemData,
                                  val iconColor: Color,
                                  val colors : FioriDataTablePaddings)  : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments pass by position, so this order must match DataTableItemIcon's parameter
        // order.
        DataTableItemIcon(item,iconColor,colors)

    }
}
