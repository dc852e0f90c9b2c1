/*
 * Adapts AvatarStack into a zero-argument composable slot. The four values are captured at
 * construction and passed unchanged to AvatarStack every time the slot composes.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import avatar2.FioriAvatarConstruct

/** Composable lambda for avatar stack content. */
internal class AvatarStackContent(
    private val avatars: FioriAvatarConstruct,
    private val shape: ObjectCellDimensions,
    private val typography: ObjectCellStyles,
    private val colors: ObjectCellColors,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go by position, and the field names do not match their types: shape holds
        // dimensions and typography holds styles.
        AvatarStack(avatars, shape, typography, colors)
    }
}
