package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** A filled button showing [buttonConfig] (see [FioriFilledButton]). */
@Composable
fun FilledButton(buttonConfig: ButtonConfig, onClick: () -> Unit, enabled: Boolean = true, modifier: Modifier = Modifier) =
    FioriFilledButton(modifier = modifier, config = buttonConfig, enabled = enabled, onClick = onClick)

/** A tonal button showing [buttonConfig] (see [FioriTonalButton]). */
@Composable
fun TonalButton(buttonConfig: ButtonConfig, onClick: () -> Unit, enabled: Boolean = true, modifier: Modifier = Modifier) =
    FioriTonalButton(modifier = modifier, config = buttonConfig, enabled = enabled, onClick = onClick)

/** A text button showing [buttonConfig] (see [FioriTextButton]). */
@Composable
fun TextButton(buttonConfig: ButtonConfig, onClick: () -> Unit, enabled: Boolean = true, modifier: Modifier = Modifier) =
    FioriTextButton(onClick = onClick, modifier = modifier, buttonContent = buttonConfig, enabled = enabled)

/** A text button showing [buttonConfig] that runs [action] (the form the section header samples call). */
@Composable
fun textButton(buttonConfig: ButtonConfig, modifier: Modifier = Modifier, enabled: Boolean = true, action: () -> Unit) =
    FioriTextButton(onClick = action, modifier = modifier, buttonContent = buttonConfig, enabled = enabled)

/** The same text button, with what it shows named [model] (the form the section header's button samples call). */
@Composable
fun textButton(model: ButtonConfig, action: () -> Unit) = textButton(model, Modifier, true, action)

/** The same text button, with what it shows named [config] (the form the list picker's exit dialog calls). */
@Composable
fun textButton(config: ButtonConfig, enabled: Boolean = true, onClick: () -> Unit) = textButton(config, Modifier, enabled, onClick)

/**
 * A filled button showing [config], drawn only while [visible] (the form the filled-button samples call), and
 * clickable only while [enabled] (as the signature capture's save button is while a signature is being captured).
 */
@Composable
fun filledButton(config: ButtonConfig, modifier: Modifier = Modifier, visible: Boolean = true, enabled: Boolean = true, onClick: () -> Unit) {
    if (visible) FioriFilledButton(modifier = modifier, config = config, enabled = enabled, onClick = onClick)
}

/**
 * A tonal button showing [content] in the colour of its [semanticType] (neutral, the tint, or negative), on a light
 * container of that colour (the form the object cell's label buttons call).
 */
@Composable
fun tonalButton(
    content: ButtonConfig,
    enabled: Boolean = true,
    semanticType: FioriButtonSemanticType = FioriButtonSemanticType.Tint,
    onClick: () -> Unit,
) {
    val color = when (semanticType) {
        FioriButtonSemanticType.Neutral -> FioriTheme.attributes.neutralColor
        FioriButtonSemanticType.Tint -> FioriTheme.attributes.tintColor
        FioriButtonSemanticType.Negative -> FioriTheme.attributes.negativeColor
    }
    FioriTonalButton(
        config = content,
        enabled = enabled,
        colors = tonalButtonColors(containerColor = color.copy(alpha = 0.12f), contentColor = color),
        onClick = onClick,
    )
}
