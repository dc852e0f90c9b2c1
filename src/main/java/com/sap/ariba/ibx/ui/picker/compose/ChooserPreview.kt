/*
 * Shows Chooser in the IDE preview with PREVIEW_ROWS sample data, inside the Fiori Horizon theme
 * and IbxColors, at 640dp tall with system bars.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

@Composable
@Preview(showSystemUi = true, heightDp = 640)
private fun ChooserPreview() = FioriHorizonTheme {
    IbxColors {
        // The empty onRowClick makes taps do nothing, so the preview only shows layout.
        Chooser(
            headerLeading = { Text("Invoice") },
            headerTitle = { Text("Magna") },
            items = PREVIEW_ROWS,
            onRowClick = {},
        )
    }
}
