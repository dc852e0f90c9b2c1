package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The scaffold's functions under the short names that the app's screens call them by: [a] the scaffold, [c] the
 * remembered toolbar state (from its inputs, or from a configuration and scroll strategy), [f] the remembered scaffold
 * state around a toolbar state.
 */
object f_2 {
    @Composable
    fun a(
        modifier: Modifier = Modifier.fillMaxSize(),
        scaffoldState: FioriScaffoldState,
        topBar: @Composable () -> Unit,
        scrollStrategy: FioriScrollStrategy,
        content: @Composable () -> Unit,
    ) = FioriScaffold(modifier, scaffoldState, topBar, scrollStrategy, content)

    @Composable
    fun c(inputs: Array<out Any?>) = createToolbarState(inputs)

    @Composable
    fun c(configuration: FioriTopAppBarConfiguration, scrollStrategy: FioriScrollStrategy) =
        rememberFioriToolbarState(configuration, scrollStrategy)

    @Composable
    fun f(toolbarState: FioriToolbarState) = rememberFioriToolbarScaffoldState(toolbarState)
}
