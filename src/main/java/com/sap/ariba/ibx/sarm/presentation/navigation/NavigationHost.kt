package com.sap.ariba.ibx.sarm.presentation.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.sarm.presentation.common.NetworkErrorScreen
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import app.engagement.AlchemerEngager
import app.network.ConnectivityMonitor
import actions.ActionHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

@Composable
fun navigationHost(
    networkUtil: ConnectivityMonitor,
    actionHandler: ActionHandler?,
    appSetting: AppSetting,
    flowManager: FlowManager,
    alchemerManager: AlchemerEngager,
    profileActions: (() -> Unit)?
) {
    val navHostController = rememberNavController()

    val viewModel: RequestedItemsFirstPageViewModel = hiltViewModel()

    val isConnected by networkUtil.connectedState.collectAsState()
    // Seeded with the current value so the first composition never counts as a reconnection.
    var wasConnected by remember { mutableStateOf(isConnected) }
    // Connected now, but not yet when the last connectivity change was recorded
    val isReconnected = isConnected && !wasConnected && !appSetting.enabled
    // This effect runs after composition, so in the pass where isConnected first turns true,
    // wasConnected still holds false and isReconnected is true. Updating wasConnected then
    // recomposes with isReconnected false, so the graph sees the reconnection for one pass.
    LaunchedEffect(isConnected) {
        wasConnected = isConnected
    }

    // Offline replaces the whole graph with the error screen, unless appSetting.enabled is set.
    if (!isConnected && !appSetting.enabled) {
        NetworkErrorScreen()
    } else {
        NavHost(
            navController = navHostController,
            startDestination = "home",
            modifier = Modifier.fillMaxSize(),
        ) {
            navigationHostGraph(
                navHostController = navHostController,
                alchemerManager = alchemerManager,
                appSetting = appSetting,
                actionHandler = actionHandler,
                profileActions = profileActions,
                viewModel = viewModel,
                isReconnected = isReconnected,
                flowManager = flowManager
            )
        }
    }
}

/**
 * The sarm graph (home, to-dos, the requests and profile subgraphs), as [NavigationHostBuilder]
 * lays it out. [isReconnected] makes the screens load again once the device is back online.
 */
fun androidx.navigation.NavGraphBuilder.navigationHostGraph(
    navHostController: androidx.navigation.NavHostController,
    alchemerManager: AlchemerEngager,
    appSetting: AppSetting,
    actionHandler: ActionHandler?,
    profileActions: (() -> Unit)?,
    viewModel: RequestedItemsFirstPageViewModel,
    isReconnected: Boolean,
    flowManager: FlowManager,
) = NavigationHostBuilder(
    navHostController, alchemerManager, appSetting, actionHandler ?: ActionHandler(), profileActions ?: {}, viewModel,
    isReconnected, flowManager
)(this)

/**
 * The sarm app's navigation: the graph under the tabs of the signed-in persona. The home
 * carousel's scroll state lives here, above the graph; [onLogout] is the profile's sign-out.
 */
@Composable
fun AppNavigation(
    networkUtil: ConnectivityMonitor,
    icon: androidx.compose.material3.windowsizeclass.WindowSizeClass,
    appSetting: AppSetting,
    flowManager: FlowManager,
    alchemerManager: AlchemerEngager,
    onLogout: () -> Unit,
) {
    val listState = androidx.compose.foundation.lazy.rememberLazyListState()
    NavigationHostContent(onLogout, flowManager, alchemerManager, appSetting, listState, networkUtil)()
}

/** [navigationHost] under the name and parameter names that [NavigationHostContent] calls it by. */
@Composable
fun NavigationHost(
    themeState: ConnectivityMonitor,
    actionHandler: ActionHandler?,
    appSetting: AppSetting,
    onboardingState: FlowManager,
    userSession: AlchemerEngager,
    profileActions: (() -> Unit)?,
) = navigationHost(themeState, actionHandler, appSetting, onboardingState, userSession, profileActions)
