/*
 * Previews the sample text field with a label and a trailing icon, drawn by invoking its lambda
 * within FioriHorizonTheme.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriSimpleTextFieldSamples as FioriSimpleTextFieldLambdas
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@Composable
fun PreviewLabelTrailingIconTextField() {
    FioriHorizonTheme { FioriSimpleTextFieldLambdas.labelTrailingIconTextFieldContent.invoke() }
}
