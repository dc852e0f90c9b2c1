/*
 * Preview that renders the custom filled icon button sample content inside the Fiori Horizon
 * theme.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Needs a composition context.
 */
@Composable
// CLASS: FioriFilledIconButtonKt$PreviewFilledIconButtonsCustom$1
internal fun PreviewFilledIconButtonsCustom(): Unit = FioriTheme.FioriHorizonTheme(
        cardStyle = CardStyles.filledIconButtonsCustomContent
    )
