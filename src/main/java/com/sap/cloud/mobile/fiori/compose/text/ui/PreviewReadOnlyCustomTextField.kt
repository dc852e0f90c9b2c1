/*
 * Previews the read-only custom text field sample by invoking its content lambda inside
 * FioriHorizonTheme.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Preview a read-only custom [FioriTextField].
 */
@Composable
fun PreviewReadOnlyCustomTextField() {
    FioriHorizonTheme { FioriSimpleTextFieldLambdas.readOnlyCustomTextFieldContent.invoke() }
}
