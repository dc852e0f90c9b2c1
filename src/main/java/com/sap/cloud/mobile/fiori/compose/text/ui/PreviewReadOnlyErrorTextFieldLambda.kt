package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Preview function for read only text field and error state
 */
@Preview
@Composable
private fun PreviewReadOnlyErrorTextField() {
    // Wraps the sample in FioriTheme so the preview renders with the theme applied.
    FioriTheme {
        ErrorReadOnlyTextFieldSample()
    }
}
