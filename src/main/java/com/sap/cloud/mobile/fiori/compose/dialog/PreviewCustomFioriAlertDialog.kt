/*
 * Compose tooling preview that renders the shared custom sample content inside FioriHorizonTheme,
 * so its theme values apply.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@Preview
@Composable
internal fun PreviewCustomFioriAlertDialog() {
    FioriHorizonTheme {
        AlertDialogComposables.customPreviewContent.invoke()
    }
}
