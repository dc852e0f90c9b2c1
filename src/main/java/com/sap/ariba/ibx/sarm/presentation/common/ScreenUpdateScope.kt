/*
 * Captures Screen's arguments so the call can be passed around as a composable lambda, replaying
 * the same values each time it is invoked.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.navigation.I_2
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState

internal class ScreenUpdateScope(
    private val navController: I_2,
    private val appBar: FioriScaffoldState,
    private val showNavigation: Boolean,
    private val actions: @Composable () -> Unit,
    private val scrollStrategy: FioriScrollStrategy = FioriScrollStrategy.Fix,
    private val contentProvider: @Composable (SnackbarHostState) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are forwarded in order. If the caller omits scrollStrategy, it falls back to
        // FioriScrollStrategy.Fix.
        Screen(
            navController,
            appBar,
            showNavigation,
            actions,
            scrollStrategy,
            contentProvider
        )
    }
}
