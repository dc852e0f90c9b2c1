/*
 * Preview that renders the filled icon button sample content inside the Fiori Horizon theme.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Needs a composition context.
 */
@Composable
// CLASS: FioriFilledIconButtonKt$PreviewFilledIconButtons$1
internal fun PreviewFilledIconButtons(): Unit = FioriTheme.FioriHorizonTheme(
        cardStyle = CardStyles.filledIconButtonsContent
    )
