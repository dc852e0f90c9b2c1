/*
 * Holds one group and its styling arguments so that a later composition can draw it by invoking
 * the object. The call passes every stored value unchanged to FioriAvatarSystem.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import colors.AvatarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import avatar2.FioriAvatarConstruct

internal class AvatarSystemRecompose(
        private val avatarGroup: FioriAvatarConstruct,
        private val modifier: Modifier,
        private val maxSize: Modifier,
        private val dimens: AvatarColors,
        private val refs: AvatarTextStyles,
        private val style: AvatarGroupStyle
) {
    @Composable
    operator fun invoke() = FioriAvatarSystem(avatarGroup, modifier, maxSize, dimens, refs, style)

}
