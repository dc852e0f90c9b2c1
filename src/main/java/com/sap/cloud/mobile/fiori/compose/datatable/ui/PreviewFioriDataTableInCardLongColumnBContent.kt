/*
 * Composes the dataTableContent10 lambda from FioriDataTableLambdas inside FioriHorizonTheme, so
 * that content picks up the theme's values.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

internal class PreviewFioriDataTableInCardLongColumnBContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FioriHorizonTheme(content = FioriDataTableLambdas.dataTableContent10)
    }
}
