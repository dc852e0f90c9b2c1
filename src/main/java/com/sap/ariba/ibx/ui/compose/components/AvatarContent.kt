/*
 * Holds a profile icon and a click handler, and draws Avatar with them whenever this composable
 * lambda object is invoked.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.profile.ProfileIcon

internal class AvatarContent(private val profile: ProfileIcon, private val onClick: () -> Unit) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Avatar(profile, onClick)
    }
}
