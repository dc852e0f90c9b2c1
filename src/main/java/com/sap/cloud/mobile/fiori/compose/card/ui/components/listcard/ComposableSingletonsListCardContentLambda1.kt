/*
 * Holds a single composable lambda, kept once in an object, that draws the more-actions icon.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Top-level internal object for ListCardContent.
 */
@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsListCardContentLambda1 {
    /**
     * Accessibility services announce "More" for the icon, and its tint is read from the theme's
     * horizon attributes on every composition.
     */
    val content: @Composable () -> Unit = {
        Icon(FioriComposeCommon.iconPainter(FioriIcon(R.drawable.ic_more_actions)), "More", tint = FioriTheme.getHorizonAttributes().iconTint)
    }
}
