/*
 * Preview that renders the custom-shape filled icon button sample content inside the Fiori Horizon
 * theme.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Needs a composition context.
 */
@Composable
// CLASS: FioriFilledIconButtonKt$PreviewFilledIconButtonsCustomShape$1
internal fun PreviewFilledIconButtonsCustomShape(): Unit = FioriTheme.FioriHorizonTheme(
        cardStyle = CardStyles.filledIconButtonsCustomShapeContent
    )
