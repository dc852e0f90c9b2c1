package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * A filled button showing [config] on the colour of [semanticType] (neutral, the tint, or negative):
 * the approve and reject buttons of the requisition details screen's footer.
 */
@Composable
fun FioriFilledButton(
    modifier: Modifier,
    config: ButtonConfig,
    semanticType: FioriButtonSemanticType,
    onClick: () -> Unit,
) = FioriFilledButton(
    modifier = modifier,
    config = config,
    colors = filledButtonColors(
        containerColor = when (semanticType) {
            FioriButtonSemanticType.Neutral -> FioriTheme.attributes.neutralColor
            FioriButtonSemanticType.Tint -> FioriTheme.attributes.tintColor
            FioriButtonSemanticType.Negative -> FioriTheme.attributes.negativeColor
        }
    ),
    onClick = onClick,
)
