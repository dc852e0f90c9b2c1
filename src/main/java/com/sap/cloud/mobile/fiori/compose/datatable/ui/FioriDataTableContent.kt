/*
 * Holds table data and a Modifier, and when invoked as a composable lambda calls FioriDataTable
 * with both.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fiori.datatable.model.FioriDataTableData

// Recomposes FioriDataTable with the captured arguments.
internal class FioriDataTableContent (val data : FioriDataTableData ,val modifier: Modifier):@Composable ()->Unit {
    @Composable
    override fun invoke(){
        // Each recomposition reuses the same stored data and modifier.
        FioriDataTable(data,modifier)
    }
}
