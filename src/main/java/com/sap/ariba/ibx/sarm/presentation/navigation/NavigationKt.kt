package com.sap.ariba.ibx.sarm.presentation.navigation

import actions.ActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.ariba.ibx.sarm.presentation.common.NetworkErrorScreen
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import com.sap.cloud.mobile.fiori.compose.common.m_2
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility
import com.sap.cloud.mobile.fiori.compose.navigation.model.c_2
import com.sap.cloud.mobile.fiori.compose.navigation.model.d_2
import app.engagement.AlchemerEngager
import app.network.ConnectivityMonitor

@Composable
fun navigationBar(items: ArrayList<d_2>) {
    com.sap.cloud.mobile.fiori.compose.navigation.ui.e_2.a(
        c_2(items, LabelVisibility.LABELED)
    )
}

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
            modifier = androidx.compose.foundation.layout.b_2.N(Modifier),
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

@Composable
fun navigationRail(items: ArrayList<d_2>) {
    com.sap.cloud.mobile.fiori.compose.navigation.ui.e_2.f(
        com.sap.cloud.mobile.fiori.compose.navigation.model.e_2(items, null, LabelVisibility.UNLABELED)
    )
}

@Composable
fun navigationWidget(
    navHostController: NavHostController,
    type: NavigationWidgetType,
    menuItems: List<NavigationItemData>
) {
    val navBackStackEntry by navHostController.currentBackStackEntryFlow.collectAsState(initial = null)
    // An item is marked selected when its route matches any destination in the current entry's
    // hierarchy. While the back stack flow has not emitted, no item is selected.
    val navigationData = menuItems.mapTo(ArrayList(menuItems.size)) { item ->
        d_2(
            m_2(item.selectedIconRes),
            m_2(item.unselectedIconRes),
            stringResource(item.labelRes),
            {
                navigateToRoute(navHostController, item.route)
            },
            navBackStackEntry?.destination?.hierarchy
                ?.any { it.route == item.route } ?: false
        )
    }

    when (type) {
        NavigationWidgetType.BAR -> navigationBar(navigationData)
        NavigationWidgetType.RAIL -> navigationRail(navigationData)
    }
}

fun getItemsForPersona(persona: Persona): List<NavigationItemData> {
    return when (persona) {
        Persona.Requester -> listOf(HomeTab, ToDosTab)
        Persona.Approver -> listOf(HomeTab, MyRequestsTab)
        Persona.Admin -> listOf(HomeTab, ToDosTab, MyRequestsTab)
        // No tabs for a persona without a role.
        Persona.UNSUPPORTED -> emptyList()
    }
}

/**
 * Pops the whole graph, including its root, before navigating, so switching tabs never builds up a
 * back stack. launchSingleTop keeps reselecting the current tab from adding a second copy.
 */
fun navigateToRoute(navHostController: NavHostController, route: String) {
    navHostController.navigate(route, navOptions {
        popUpTo(navHostController.graph.id) { inclusive = true }
        launchSingleTop = true
        restoreState = true
    })
}
