package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** The text button's colours with [contentColor] as its label and symbol colour. */
@Composable
fun defaultTextButtonColors(contentColor: Color = FioriTheme.attributes.tintColor): FioriButtonColors =
    textButtonColors(contentColor = contentColor)

/**
 * A text button showing [content], its label and symbol in the colour of [semantic] (neutral, the
 * tint, or negative) unless [colors] are given (the form the text-button samples call).
 */
@Composable
fun FioriLabelTextButton(
    content: ButtonConfig,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    semantic: FioriButtonSemanticType = FioriButtonSemanticType.Tint,
    colors: FioriButtonColors = defaultTextButtonColors(
        when (semantic) {
            FioriButtonSemanticType.Neutral -> FioriTheme.attributes.neutralColor
            FioriButtonSemanticType.Tint -> FioriTheme.attributes.tintColor
            FioriButtonSemanticType.Negative -> FioriTheme.attributes.negativeColor
        }
    ),
    onClick: () -> Unit,
) = FioriTextButton(onClick = onClick, modifier = modifier, buttonContent = content, enabled = enabled, colors = colors)

/** A text button showing [config] in the colour of [semanticType] (see [FioriLabelTextButton]). */
@Composable
fun FioriTextButton(config: ButtonConfig, onClick: () -> Unit, semanticType: FioriButtonSemanticType) =
    FioriLabelTextButton(content = config, semantic = semanticType, onClick = onClick)
