package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Preview function for the simple property text field demo
 */
@Preview
@Composable
private fun PreviewSimplePropertyTextFieldDemo() {
    // The demo is wrapped in FioriTheme so the preview shows themed styling.
    FioriTheme {
        FioriSimpleTextFieldPropertyDemo()
    }
}
