/*
 * Draws one avatar, the first item of the construct, centered in a Column inside a top-start Box.
 * It resolves the item's size and builds a color set in which only foreground, image overlay,
 * background and border come from the inputs; the orange, teal and corner-icon colors are
 * transparent. It then hands everything to FioriAvatar with no border.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import avatar2.FioriAvatarConstruct
import colors.AvatarColors

/**
 * Unlike AvatarLabelContent, this content always passes hasBorder as false, whatever the construct
 * says.
 */
private class AvatarInstanceContent(
    private val avatar: FioriAvatarConstruct,
    private val style: AvatarGroupStyle,
    private val modifier: Modifier,
    private val contentColors: AvatarColors,
    private val labelSlot: AvatarTextStyles,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the first entry of avatarList is drawn, so the list must hold at least one item.
        val item = avatar.avatarList[0]
        // Size falls back from item.size to style.outerSize when that is specified, then to
        // avatar.size. The avatar's background colors both background and border only if the
        // resolved size is non-null and equal to avatar.size. For example, with no item size,
        // outerSize 32.dp and avatar.size 40.dp, the sizes differ, so contentColors supplies both.
        Box(
            contentAlignment = Alignment.TopStart,
            content = {
                Column(
                    modifier = v0_2.g(
                        v0_2.c(
                            Modifier,
                            1f
                        ), 1f
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        val size = item.size ?: if (style.outerSize != Dp.Unspecified)
                            style.outerSize
                        else
                            avatar.size
                        val foreground = contentColors.foreground
                        val background = avatar.backgroundColor
                        // The avatar's own background only applies at its own size
                        val sizeCond = size != null && size == avatar.size
                        val background_ = if (sizeCond && background != null) background else contentColors.background
                        val borderColor_ = if (sizeCond && background != null) background else contentColors.borderColor
                        val itemColors = defaultAvatarColors(
                            foregroundColor = foreground,
                            imageOverlayColor = contentColors.foregroundColor,
                            backgroundColor = background_,
                            orangeColor = Color.Transparent,
                            tealColor = Color.Transparent,
                            borderColor = borderColor_,
                            cornerIconOrangeColor = Color.Transparent,
                            cornerIconTealColor = Color.Transparent
                        )
                        FioriAvatar(
                            item = item,
                            modifier = modifier,
                            size = size,
                            hasBorder = false,
                            colors = itemColors,
                            labelSlot = labelSlot,
                            style = style
                        )
                    }
                )
            }
        )
    }
}
