/*
 * Holder that captures an avatar model with its modifier, optional size, enabled flag, colors,
 * text styles and dimensions, and passes all of them unchanged to FioriAvatar when invoked inside
 * a composition.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import avatar2.FioriAvatarData
import theme.AvatarColors

internal class FioriAvatarContent(private val model: FioriAvatarData, private val modifier: Modifier, private val size: Dp?, private val enabled: Boolean,
                                 private val colors: AvatarColors, private val style: AvatarTextStyles, private val dimens: AvatarGroupStyle) {
    @Composable
    operator fun invoke() {
        FioriAvatar(model, modifier, size, enabled, colors, style, dimens)
    }
}
