/*
 * Draws the app's bottom navigation bar or side rail from menuItems and keeps it in step with
 * navController. The back stack entry is read as state, so each navigation recomposes the widget
 * and works out the selected item again. That item is found by climbing from the current
 * destination to the graph just under the root and matching that graph's start destination.
 * Clicking another item sends an engagement event for two of the items and then navigates.
 * Clicking the selected item pops back to its start.
 */
package com.sap.ariba.ibx.ui.compose

import alchemer.AlchemerManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.compose.currentBackStackEntryAsState
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.ui.RequisitionsNavItem
import com.sap.ariba.ibx.ui.ShoppingNavItem
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.NavItem as NavigationItem
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationBarData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationItemData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationRailData
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility
import com.sap.cloud.mobile.fiori.compose.navigation.ui.FioriNavigationBar
import com.sap.cloud.mobile.fiori.compose.navigation.ui.FioriNavigationRail

@Composable
fun NavigationWidget(
    navController: NavController,
    navigationWidgetType: NavigationWidgetType,
    menuItems: List<NavigationItem>,
    alchemerManager: AlchemerManager
) {
    // Collected as state, so the selection below is recomputed after every navigation; before
    // there is any entry it is null and no item is selected.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    // The selected item is the one whose destination starts the current top-level graph
    val selectedIndex: Int? = run {
        if (currentDestination != null) {
            // The climb does not depend on the item, so each pass reaches the same graph;
            // return@run leaves run with the first matching index, otherwise the block falls
            // through to null.
            menuItems.forEachIndexed { index, navigationItem ->
                var topLevelDestination: NavDestination = currentDestination
                // Stops at the node whose parent is the root graph. Example: root > shopping graph
                // (start home) > details climbs from details to the shopping graph, whose start is
                // home, so the item with home's id is selected.
                while (true) {
                    val parent = topLevelDestination.parent
                    if (parent?.parent == null) break
                    topLevelDestination = parent
                }
                // A top-level destination that is not a graph matches no item, since the safe cast
                // gives null.
                if ((topLevelDestination as? NavGraph)?.startDestinationId == navigationItem.destinationId) {
                    return@run index
                }
            }
        }
        null
    }
    val items = menuItems.mapIndexed { index, navigationItem ->
        FioriNavigationItemData(
            selectedIcon = FioriIcon(navigationItem.selectedIconResId),
            unselectedIcon = FioriIcon(navigationItem.unselectedIconResId),
            label = stringResource(navigationItem.labelResId),
            onClick = {
                if (selectedIndex != index) {
                    // Only the shopping and requisitions items are tracked, before navigating.
                    when (navigationItem) {
                        ShoppingNavItem.SHOPPING -> alchemerManager.engage(AlchemerEvent.SHOPPING_MENU_CLICKED)
                        RequisitionsNavItem.REQUISITIONS -> alchemerManager.engage(AlchemerEvent.REQUISITIONS_MENU_CLICKED)
                    }
                    // Navigates by the item's destination, while selection and popping go by its
                    // destinationId.
                    navController.navigate(navigationItem.destination)
                } else {
                    // Re-selecting the current item goes back to the first screen of its section.
                    navController.popBackStack(navigationItem.destinationId, false)
                }
            },
            selected = (selectedIndex == index)
        )
    }
    fioriAppTheme(false) {
        when (navigationWidgetType) {
            // The bar shows labels; every other widget type gets a rail without labels.
            NavigationWidgetType.BAR -> {
                FioriNavigationBar(FioriNavigationBarData(
                    navigationItems = items,
                    labelVisibility = LabelVisibility.LABELED)
                )
            }
            else -> {
                FioriNavigationRail(FioriNavigationRailData(
                    navigationItems = items,
                    labelVisibility = LabelVisibility.UNLABELED)
                )
            }
        }
    }
}
