/*
 * Preview of a medium 56 dimension floating action button inside `FioriTheme`, with an empty click
 * handler and empty content.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
@Preview
internal fun PreviewFABCustom() {
    FioriTheme {
        Row {
            // The preview passes the `onClickLabel` of "Medium".
            FioriFloatActionButton(
                onClick = {},
                onClickLabel = "Medium",
                dimensions = FioriFabDimens.medium56,
                content = {},
            )
        }
    }
}
