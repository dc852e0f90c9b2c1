/*
 * Toolbar content that carries one profile icon; its text form reads Avatar(avatar=…).
 */
package app.screen

import com.sap.ariba.ibx.ui.profile.ProfileIcon

data class AvatarContentState(
    val avatar: ProfileIcon
) : ToolbarContent() {
    override fun toString(): String = "Avatar(avatar=$avatar)"
}
