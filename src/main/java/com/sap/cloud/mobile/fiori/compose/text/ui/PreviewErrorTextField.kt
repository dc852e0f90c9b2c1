/*
 * Shows the error text field sample wrapped in FioriHorizonTheme; the sample lambda runs within
 * that theme's content.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriSimpleTextFieldSamples as FioriSimpleTextFieldLambdas
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@Composable
fun PreviewErrorTextField() {
    FioriHorizonTheme { FioriSimpleTextFieldLambdas.errorTextFieldContent.invoke() }
}
