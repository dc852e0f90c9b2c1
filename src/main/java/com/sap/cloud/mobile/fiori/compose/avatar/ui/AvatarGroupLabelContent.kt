package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import avatar2.FioriAvatarConstruct

/**
 * Displays the label
 *
 * @param labelState [FioriAvatarConstruct]
 * @param avatarType [AvatarGroupStyle]
 * @param modifier [Modifier]
 */
internal class AvatarGroupLabelContent(
    private val labelState: FioriAvatarConstruct,
    private val avatarType: AvatarGroupStyle,
    private val modifier: Modifier
) : @Composable () -> Unit {

    /**
     * Label state, style and modifier are fixed at construction, so a different label needs a new
     * instance.
     */
    @Composable
    override fun invoke() {
        AvatarGroupLabel(labelState, avatarType, modifier)
    }
}
