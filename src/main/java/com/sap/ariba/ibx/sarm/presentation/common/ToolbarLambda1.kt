/*
 * Stores every argument that Toolbar needs, including the row content, and draws the toolbar when
 * invoked. The call must happen during composition, because invoke is composable. The stored
 * content is a RowScope extension, so it needs a RowScope receiver, which Toolbar has to supply.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration

class ToolbarLambda1(
    private val title: String,
    private val subtitle: String,
    private val model: LeadingAction,
    private val config: FioriTopAppBarConfiguration,
    private val colors: FioriToolbarState,
    private val content: @Composable RowScope.() -> Unit
) {
    @Composable
    @JvmName(name = "invoke")
    operator fun invoke() {
        // Named arguments forward each stored value unchanged.
        Toolbar(
            title = title,
            subtitle = subtitle,
            model = model,
            config = config,
            colors = colors,
            content = content
        )
    }
}
