/*
 * Composes the dataTableContent4 lambda from FioriDataTableLambdas inside FioriHorizonTheme, so
 * that content picks up the theme's values.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

internal class PreviewFioriDataTableInCardShortColumnsContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FioriHorizonTheme(content = FioriDataTableLambdas.dataTableContent4)
    }
}
