/*
 * Holds a composable lambda that draws FioriDataTable filled with DataTableSamples.peopleSections.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import app.datatable.sample.DataTableSamples

internal val FioriDataTableLambda1: @Composable () -> Unit = {
    FioriDataTable(DataTableSamples.peopleSections)
}
