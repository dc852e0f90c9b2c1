/*
 * Renders the read-only complex sample inside FioriHorizonTheme; the samples object is referenced
 * through the FioriSimpleTextFieldLambdas alias.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriSimpleTextFieldSamples as FioriSimpleTextFieldLambdas
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Preview a read-only complex [FioriTextField].
 */
@Composable
fun PreviewReadOnlyComplexTextField() {
    FioriHorizonTheme { FioriSimpleTextFieldLambdas.readOnlyComplexTextFieldContent.invoke() }
}
