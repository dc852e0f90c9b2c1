package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable
import avatar2.FioriAvatarConstruct
import theme.AvatarColors

/**
 * Displays the avatar type group
 *
 * @param labelState [FioriAvatarConstruct]
 * @param avatarData [AvatarColors]
 * @param sizeSpec [AvatarTextStyles]
 * @param style [AvatarGroupStyle]
 */
internal class AvatarTypeGroupContent(
    private val labelState: FioriAvatarConstruct,
    private val avatarData: AvatarColors,
    private val sizeSpec: AvatarTextStyles,
    private val style: AvatarGroupStyle
) : @Composable () -> Unit {

    /**
     * The arguments are captured once, so each composition renders the same values until a new
     * instance is supplied.
     */
    @Composable
    override fun invoke() {
        AvatarTypeGroup(labelState, avatarData, sizeSpec, style)
    }
}
