package com.sap.ariba.ibx.sarm.presentation.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/** A tab of the sarm navigation bar or rail: the route it opens, its two icons and its label. */
abstract class NavigationTab(
    val route: String,
    @DrawableRes val unselectedIconRes: Int,
    @DrawableRes val selectedIconRes: Int,
    @StringRes val labelRes: Int,
)

/** The tabs as the navigation widget reads them. */
typealias NavigationItemData = NavigationTab

/** Where the tabs show: a bottom bar on compact screens, a side rail on wider ones. */
enum class NavigationWidgetType {
    BAR, RAIL;

    /** The two kinds under the names the screen scaffold ([com.sap.ariba.ibx.sarm.presentation.common.ScreenContent]) uses. */
    companion object {
        val NAVIGATION_BAR = BAR
        val NAVIGATION_RAIL = RAIL
    }
}

/** [navigationWidget] under the name and parameter names the screen scaffold calls it by. */
@Composable
fun NavigationWidget(
    navController: androidx.navigation.NavHostController,
    navigationWidgetType: NavigationWidgetType,
    navigationItems: List<NavigationItemData>,
) = navigationWidget(navController, navigationWidgetType, navigationItems)

/** The persona's tabs ([getItemsForPersona]) under the scaffold's name. */
fun getNavigationItems(persona: com.sap.ariba.ibx.sarm.domain.data.Persona) = getItemsForPersona(persona)

/** Opens another tab's graph as a tab does (see [navigateToRoute]). */
fun navigateToSubGraph(navHostController: androidx.navigation.NavHostController, route: String) =
    navigateToRoute(navHostController, route)
