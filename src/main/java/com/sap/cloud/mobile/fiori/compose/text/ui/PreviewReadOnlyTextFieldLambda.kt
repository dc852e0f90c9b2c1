package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Preview function for read only text field
 */
@Preview
@Composable
private fun PreviewReadOnlyTextField() {
    // Keep FioriTheme around the sample, or the preview renders unthemed.
    FioriTheme {
        ReadOnlyTextFieldSample()
    }
}
