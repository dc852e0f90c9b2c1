/*
 * Composes a screen from an outer Material 3 Scaffold wrapping a FioriScaffold. The outer Scaffold
 * owns the bottom bar slot and the snackbar host. It passes its inner padding down to the
 * FioriScaffold, which places the app bar, actions and scroll strategy. Inside the FioriScaffold,
 * a Row sets an optional navigation rail before the caller's content. The content receives the
 * same SnackbarHostState that the outer host displays.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.presentation.LocalB360Persona
import com.sap.ariba.ibx.sarm.presentation.navigation.NavigationWidget
import com.sap.ariba.ibx.sarm.presentation.navigation.NavigationWidgetType
import com.sap.ariba.ibx.sarm.presentation.navigation.getNavigationItems
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffold
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.common.isTablet

/**
 * Builds one screen: snackbar host, app bar, content, and either a bottom bar or a rail depending
 * on isTablet().
 */
internal class ScreenContent(
    private val showNavigation: Boolean,
    private val navController: NavHostController,
    private val appBarState: SnackbarHostState,
    private val appBar: FioriScaffoldState,
    private val actions: @Composable () -> Unit,
    private val scrollStrategy: FioriScrollStrategy = FioriScrollStrategy.Fix,
    private val content: @Composable (SnackbarHostState) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read once so that the bottom bar and the rail build their items from the same persona.
        val b360Persona = LocalB360Persona.current

        // The Scaffold's innerPadding includes the bottom bar's height when the bar is shown, so
        // padding the FioriScaffold by it keeps the app bar and content clear of the bar.
        Scaffold(modifier = Modifier.fillMaxSize(),
            bottomBar = {
                // Determine whether to display the bottom navigation bar
                if (showNavigation && !isTablet()) {
                    NavigationWidget(
                        navController,
                        NavigationWidgetType.NAVIGATION_BAR,
                        getNavigationItems(b360Persona)
                    )
                }
            }, snackbarHost = {
                SnackbarHost(appBarState)
            }, contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
            content = { innerPadding ->
                FioriScaffold(
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    appBar,
                    actions,
                    scrollStrategy
                ) {
                    // The Row lays the rail, when present, horizontally ahead of the content. On
                    // phones it holds only the content.
                    Row(modifier = Modifier.fillMaxSize()) {
                        // The navigation rail is shown exactly where the bottom bar is not
                        if (showNavigation && isTablet()) {
                            NavigationWidget(
                                navController = navController,
                                navigationWidgetType = NavigationWidgetType.NAVIGATION_RAIL,
                                navigationItems = getNavigationItems(b360Persona)
                            )
                        }
                        // This is the same appBarState instance that SnackbarHost uses above, so
                        // snackbars shown through it appear in the outer Scaffold's host.
                        content(appBarState)
                    }
                }
            }
        )
    }
}
