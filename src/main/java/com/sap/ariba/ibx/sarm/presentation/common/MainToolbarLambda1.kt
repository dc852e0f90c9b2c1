/*
 * Stores the arguments for a main toolbar so it can be drawn later through a plain invocation. The
 * call must happen during composition, because invoke is composable.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration

class MainToolbarLambda1(
    private val title: String,
    private val config: FioriTopAppBarConfiguration,
    private val colors: FioriToolbarState,
    private val subtitle: String,
    private val leadingAction: () -> Unit
) {
    @Composable
    @JvmName(name = "invoke")
    operator fun invoke() {
        // Named arguments forward every stored value unchanged, including the leading action.
        MainToolbar(title = title, config = config, colors = colors,
            subtitle = subtitle, leadingAction = leadingAction
        )
    }
}
