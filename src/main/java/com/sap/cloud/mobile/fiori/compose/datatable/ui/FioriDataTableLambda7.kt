/*
 * Holds a composable lambda that draws FioriDataTable filled with DataTableSamples.headerSections.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import app.datatable.sample.DataTableSamples

internal val FioriDataTableLambda7: @Composable () -> Unit = {
    FioriDataTable(DataTableSamples.headerSections)
}
