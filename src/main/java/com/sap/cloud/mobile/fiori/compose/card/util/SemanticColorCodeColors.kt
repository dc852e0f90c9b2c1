package com.sap.cloud.mobile.fiori.compose.card.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.card.model.SemanticColorCode
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** The theme's colour for a table cell's semantic colour code. */
@Composable
fun SemanticColorCode.toColor(): Color = when (this) {
    SemanticColorCode.POSITIVE -> FioriTheme.attributes.positiveColor
    SemanticColorCode.CRITICAL -> FioriTheme.attributes.criticalLabel
}
