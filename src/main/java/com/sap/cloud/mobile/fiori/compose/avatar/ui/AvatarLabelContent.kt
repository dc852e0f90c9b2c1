/*
 * Draws a single labeled avatar item through FioriAvatar. It passes the colors and the construct's
 * border flag through unchanged and derives a size when the item has none.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import avatar2.FioriAvatarConstruct
import avatar2.FioriAvatarData
import colors.AvatarColors

private class AvatarLabelContent(
    private val item: FioriAvatarData,
    private val modifier: Modifier,
    private val avatar: FioriAvatarConstruct,
    private val style: AvatarGroupStyle,
    private val contentColors: AvatarColors,
    private val labelSlot: AvatarTextStyles,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Without an item size, the group size is scaled down for the item
        val size = item.size ?: ((avatar.size ?: style.avatarSize()) * 0.63F)
        // For example, no item size and avatar.size 40.dp give 40 × 0.63 = 25.2.dp; a null
        // avatar.size uses style.avatarSize() instead.
        FioriAvatar(
            item = item,
            modifier = modifier,
            size = size,
            hasBorder = avatar.hasBorder,
            colors = contentColors,
            labelSlot = labelSlot,
            style = style,
        )
    }
}
