/*
 * Builds a bottom bar or side rail of tabs from Fiori navigation components, with the tabs chosen
 * by persona. navigationWidget watches the controller's current back stack entry. It turns each
 * item into Fiori item data with a click handler and a selected flag, then hands the list to the
 * bar or the rail. getItemsForPersona decides which tabs appear, and navigateToRoute performs the
 * switch when a tab is tapped.
 */
package com.sap.ariba.ibx.sarm.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationBarData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationItemData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationRailData
import com.sap.cloud.mobile.fiori.compose.navigation.ui.FioriNavigationBar
import com.sap.cloud.mobile.fiori.compose.navigation.ui.FioriNavigationRail

@Composable
fun navigationBar(items: ArrayList<FioriNavigationItemData>) {
    FioriNavigationBar(
        FioriNavigationBarData(items, LabelVisibility.LABELED)
    )
}

@Composable
fun navigationRail(items: ArrayList<FioriNavigationItemData>) {
    FioriNavigationRail(
        FioriNavigationRailData(items, null, LabelVisibility.UNLABELED)
    )
}

@Composable
fun navigationWidget(
    navHostController: NavHostController,
    type: NavigationWidgetType,
    menuItems: List<NavigationItemData>
) {
    // The value is null until the first entry is emitted, so every item renders unselected until
    // then.
    val navBackStackEntry by navHostController.currentBackStackEntryFlow.collectAsState(initial = null)
    val navigationData = menuItems.mapTo(ArrayList(menuItems.size)) { item ->
        FioriNavigationItemData(
            FioriIcon(item.selectedIconRes),
            FioriIcon(item.unselectedIconRes),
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
        Persona.Requester -> listOf(HomeTab.INSTANCE, MyRequestsTab.INSTANCE)
        Persona.Approver -> listOf(HomeTab.INSTANCE, ToDosTab.INSTANCE)
        Persona.Admin -> listOf(HomeTab.INSTANCE, ToDosTab.INSTANCE, MyRequestsTab.INSTANCE)
        // An empty list gives a bar or rail with no items.
        Persona.UNSUPPORTED -> emptyList()
    }
}

fun navigateToRoute(navHostController: NavHostController, route: String) {
    navHostController.navigate(route, navOptions {
        // Popping inclusively up to the graph root leaves only the new destination on the back
        // stack after each tab switch.
        popUpTo(navHostController.graph.id) { inclusive = true }
        // Tapping the tab that is already showing does not push a second copy of it.
        launchSingleTop = true
        restoreState = true
    })
}
