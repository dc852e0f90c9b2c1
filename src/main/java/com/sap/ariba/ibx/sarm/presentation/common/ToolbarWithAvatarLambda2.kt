/*
 * Stores the toolbar arguments, including a leading-action model, a subtitle and a content
 * callback. When invoked during composition, it draws ToolbarWithAvatar with them.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration

class ToolbarWithAvatarLambda2(
    private val title: String,
    private val config: FioriTopAppBarConfiguration,
    private val colors: FioriToolbarState,
    private val model: LeadingAction,
    private val subtitle: String,
    private val content: () -> Unit
) {
    @Composable
    @JvmName(name = "invoke")
    operator fun invoke() {
        // Named arguments forward each stored value unchanged, so the constructor's order does not
        // have to match ToolbarWithAvatar's parameter order.
        ToolbarWithAvatar(title = title, config = config, colors = colors, model = model, subtitle = subtitle, content = content)
    }
}
