/*
 * Holds table data with colors, style and padding objects, and when invoked as a composable lambda
 * calls DataTableInCard with them.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import fiori.datatable.model.FioriDataTableData

// Recomposes DataTableInCard with the captured arguments.
internal class DataTableInCardContent (val data : FioriDataTableData  ,
                              val modifier: FioriDataTableColors,
                              val textStyles: DataTableStyle ,
                              val colors : FioriDataTablePaddings):@Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments pass by position, so this order must match DataTableInCard's parameter order.
        DataTableInCard(data,modifier,textStyles,colors)
    }

}
