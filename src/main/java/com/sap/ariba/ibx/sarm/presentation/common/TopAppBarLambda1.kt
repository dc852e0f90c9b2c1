/*
 * Stores the top app bar arguments and draws TopAppBar with them when invoked during composition.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration

class TopAppBarLambda1(
    private val title: String,
    private val subtitle: String,
    private val colors: FioriToolbarState,
    private val config: FioriTopAppBarConfiguration,
    private val navFlags: Int,
    private val content: () -> Unit
) {
    @Composable
    @JvmName(name = "invoke")
    operator fun invoke() {
        // The arguments are positional, so a change in TopAppBar's parameter order could swap
        // values of the same type, such as title and subtitle, with no compile error.
        TopAppBar(title, subtitle, colors, config, navFlags, content)
    }
}
