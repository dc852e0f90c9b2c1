package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import com.sap.cloud.mobile.fiori.compose.common.iconPainter
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import model.FabItem

/**
 * A regular floating action button showing [item]'s icon (in its own tint, else the FAB's content
 * colour), read by the item's accessibility label, else the icon's description.
 */
@Composable
fun FioriFloatActionButton(item: FabItem, onClick: () -> Unit = {}) {
    val colors = defaultColors()
    FioriFAB(
        modifier = Modifier,
        enabled = true,
        items = emptyList(),
        fabState = rememberFABState(),
        colors = colors,
        type = FABTYPE.DEFAULT,
        styles = defaultDimensions(),
        textStyles = ButtonTextStyle(FioriTheme.typography.labelTextStyle, FioriTheme.typography.tooltipTextStyle),
        interactionSource = remember { MutableInteractionSource() },
        onItemClick = { _, _ -> },
        onClick = onClick,
    ) {
        Icon(
            painter = iconPainter(item.icon),
            contentDescription = item.accessibilityLabel ?: item.icon.contentDescription,
            tint = item.icon.tint ?: colors.contentColor().value,
        )
    }
}

/**
 * A floating action button of the given [dimensions] around [content]; accessibility services
 * announce its click as [onClickLabel].
 */
@Composable
fun FioriFloatActionButton(
    onClick: () -> Unit,
    onClickLabel: String?,
    dimensions: FabDimensions,
    content: @Composable () -> Unit,
) = FioriFAB(
    modifier = Modifier,
    extraModifier = Modifier.semantics { onClick(label = onClickLabel, action = null) },
    enabled = true,
    items = emptyList(),
    fabState = rememberFABState(),
    colors = defaultColors(),
    type = FABTYPE.DEFAULT,
    styles = dimensions,
    textStyles = ButtonTextStyle(FioriTheme.typography.labelTextStyle, FioriTheme.typography.tooltipTextStyle),
    interactionSource = remember { MutableInteractionSource() },
    onItemClick = { _, _ -> },
    onClick = onClick,
    content = content,
)
