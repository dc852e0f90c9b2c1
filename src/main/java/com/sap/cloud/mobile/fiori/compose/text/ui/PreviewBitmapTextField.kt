/*
 * Previews the bitmap text field sample by running its content lambda inside FioriHorizonTheme.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriSimpleTextFieldSamples as FioriSimpleTextFieldLambdas
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@Composable
fun PreviewBitmapTextField() {
    FioriHorizonTheme { FioriSimpleTextFieldLambdas.bitmapTextFieldContent.invoke() }
}
