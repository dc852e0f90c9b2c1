/*
 * Renders the disabled error sample from FioriSimpleTextFieldSamples, referenced here through the
 * FioriSimpleTextFieldLambdas alias, inside FioriHorizonTheme.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriSimpleTextFieldSamples as FioriSimpleTextFieldLambdas
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Preview a disabled error [FioriTextField].
 */
@Composable
fun PreviewDisabledErrorTextField() {
    FioriHorizonTheme { FioriSimpleTextFieldLambdas.disabledErrorTextFieldContent.invoke() }
}
