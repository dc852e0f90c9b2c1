package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The footer under the short name that the settings screen calls: the [divider] above the footer of [actionMode];
 * a null argument takes the footer's default ([mask] is unused).
 */
object d_2 {
    /** A line of text in the footer's style (the home's empty carousel text). */
    @Composable
    fun a(text: String) = androidx.compose.material3.Text(text)

    /** The footer holding [actions], laid out as [mode] says (the onboarding's site list). */
    @Composable
    fun c(actions: @Composable () -> Unit, mode: ActionMode) = PersistentFooter(actionMode = mode, startAction = actions)

    @Composable
    fun c(
        modifier: Modifier,
        endAction: (@Composable () -> Unit)?,
        actionMode: ActionMode,
        startAction: (@Composable () -> Unit)?,
        topContent: (@Composable () -> Unit)?,
        divider: (@Composable () -> Unit)?,
        mask: Int,
        colors: FooterColors?,
        elevation: Float?,
    ) = Column(modifier) {
        divider?.invoke()
        if (colors != null) {
            PersistentFooter(Modifier, topContent, actionMode, endAction, startAction = startAction, elevation = elevation ?: 3f, footerContent = colors)
        } else {
            PersistentFooter(Modifier, topContent, actionMode, endAction, startAction = startAction, elevation = elevation ?: 3f)
        }
    }
}
