/*
 * Composes the dataTableContent8 lambda from FioriDataTableLambdas inside FioriHorizonTheme, so
 * that content picks up the theme's values.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

internal class PreviewFioriDataTableInCardShortColumnBContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FioriHorizonTheme(content = FioriDataTableLambdas.dataTableContent8)
    }
}
