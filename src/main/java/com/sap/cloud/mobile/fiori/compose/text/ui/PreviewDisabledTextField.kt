/*
 * Previews the disabled text field sample; its content lambda is invoked inside FioriHorizonTheme.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriSimpleTextFieldSamples as FioriSimpleTextFieldLambdas
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@Composable
fun PreviewDisabledTextField() {
    FioriHorizonTheme { FioriSimpleTextFieldLambdas.disabledTextFieldContent.invoke() }
}
