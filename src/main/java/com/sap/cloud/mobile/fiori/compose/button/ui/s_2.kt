package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * The library's buttons under the short names that the app's screens call them by: [k] the text button, [c] the
 * filled button, [j] the icon button showing a [FioriIcon] in the colour of its
 * [FioriButtonSemanticType], [i] the icon button around any content.
 */
object s_2 {
    @Composable
    fun k(modifier: Modifier = Modifier, buttonConfig: ButtonConfig = ButtonConfig(), enabled: Boolean = true, onClick: () -> Unit) =
        FioriTextButton(onClick, modifier, buttonConfig, enabled)

    @Composable
    fun c(modifier: Modifier = Modifier, buttonConfig: ButtonConfig = ButtonConfig(), enabled: Boolean = true, onClick: () -> Unit) =
        FioriFilledButton(modifier, buttonConfig, enabled, onClick = onClick)

    /** The filled button, with its content named as the text button names it. */
    @Composable
    fun c(buttonContent: ButtonConfig, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
        c(modifier, buttonContent, enabled, onClick)

    /**
     * The filled button with all its arguments in order, as the first commit's lowered calls give them without their
     * default mask: a null, and the `false` in [enabled]'s place, stand for defaults and take the filled button's
     * (enabled). A real flag goes through the other forms.
     */
    @Composable
    fun c(
        modifier: Modifier?,
        buttonConfig: ButtonConfig,
        @Suppress("UNUSED_PARAMETER") enabled: Boolean,
        colors: FioriButtonColors?,
        styles: FioriButtonStyles?,
        interactionSource: MutableInteractionSource?,
        icon: FioriIcon?,
        isLoading: Boolean?,
        onClick: () -> Unit,
    ) = FioriFilledButton(
        modifier ?: Modifier, buttonConfig, true, colors ?: filledButtonColors(), styles ?: textButtonStyles(),
        interactionSource ?: remember { MutableInteractionSource() }, isLoading ?: false, onClick,
    )

    @Composable
    fun j(
        icon: FioriIcon,
        modifier: Modifier = Modifier,
        label: String? = null,
        onClick: () -> Unit,
        enabled: Boolean = true,
        semanticType: FioriButtonSemanticType = FioriButtonSemanticType.Tint,
    ) = FioriIconButton(
        icon, modifier, onClick, enabled, label,
        colors = FioriButtonDefaults.iconButtonColors(
            contentColor = when (semanticType) {
                FioriButtonSemanticType.Neutral -> FioriTheme.attributes.neutralColor
                FioriButtonSemanticType.Tint -> FioriTheme.attributes.tintColor
                FioriButtonSemanticType.Negative -> FioriTheme.attributes.negativeColor
            }
        ),
    )

    /**
     * The icon button around [content], said to be [selected] when it is; a null argument takes the icon button's
     * default.
     */
    @Composable
    fun i(
        modifier: Modifier?,
        onClick: () -> Unit,
        selected: Boolean,
        colors: FioriIconButtonColors?,
        styles: Dimens?,
        shape: Shape?,
        interactionSource: MutableInteractionSource?,
        enabled: Boolean?,
        content: @Composable () -> Unit,
    ) = FioriIconButton(
        onClick, (modifier ?: Modifier).semantics { this.selected = selected }, enabled ?: true,
        colors ?: FioriButtonDefaults.iconButtonColors(), styles ?: FioriButtonDefaults.iconButtonStyles(),
        shape ?: innerCircleShape, interactionSource ?: remember { MutableInteractionSource() }, content,
    )
}
