/*
 * Draws a text avatar at the extra-extra-large size with a cancel icon as its action badge.
 * Tapping the avatar runs [action]. The icon is tinted with the text-button color and drawn over a
 * circular icon-title background at AvatarActionIconAlpha transparency, at the large size.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.sarm.R

/**
 * Displays an avatar with an action icon.
 *
 * @param text The text representing the avatar.
 * @param action The callback triggered when the action icon is clicked.
 */
@Composable
fun AvatarActionIcon(
    text: String,
    action: () -> Unit,
) {
    // The avatar itself is the click target: [action] runs from the avatar's action slot, and the
    // Image inside actionIcon has no click handler of its own.
    FioriAvatar(
        text = text,
        modifier =
            Modifier.size(Sizes.xxlarge),
        action = { action() },
        actionIcon = {
            Image(
                painter = painterResource(id = R.drawable.sap_icon_cancel),
                contentDescription = stringResource(R.string.avatar_action_icon_description),
                modifier =
                    Modifier
                        .size(Sizes.large)
                        .background(FioriTheme.colors.iconTitle.copy(alpha = AvatarActionIconAlpha), CircleShape),
                colorFilter = ColorFilter.tint(FioriTheme.colors.textButton),
                alignment = Alignment.Center,
            )
        }
    )
}
