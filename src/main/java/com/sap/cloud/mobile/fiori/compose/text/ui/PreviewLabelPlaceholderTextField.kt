/*
 * Previews the sample text field that has both a label and a placeholder, invoking its lambda
 * inside FioriHorizonTheme.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriSimpleTextFieldSamples as FioriSimpleTextFieldLambdas
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@Composable
fun PreviewLabelPlaceholderTextField() {
    FioriHorizonTheme { FioriSimpleTextFieldLambdas.labelPlaceholderTextFieldContent.invoke() }
}
