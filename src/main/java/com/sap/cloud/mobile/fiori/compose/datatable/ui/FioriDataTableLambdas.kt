package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable

/** The data table previews' contents: each sample table on its surface. */
internal object FioriDataTableLambdas {
    val dataTableContent2: @Composable () -> Unit = FioriDataTableLambda2
    val dataTableContent4: @Composable () -> Unit = FioriDataTableLambda4
    val dataTableContent6: @Composable () -> Unit = FioriDataTableLambda6
    val dataTableContent8: @Composable () -> Unit = FioriDataTableLambda8
    val dataTableContent10: @Composable () -> Unit = FioriDataTableLambda10
}
