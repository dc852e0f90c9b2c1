/*
 * Holds a composable lambda that draws FioriDataTable filled with
 * DataTableSamples.customerSections.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import app.datatable.sample.DataTableSamples

internal val FioriDataTableLambda5: @Composable () -> Unit = {
    FioriDataTable(DataTableSamples.customerSections)
}
