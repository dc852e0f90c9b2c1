package com.sap.ariba.ibx.sarm.presentation.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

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
enum class NavigationWidgetType { BAR, RAIL }

/** Opens another tab's graph as a tab does (see [navigateToRoute]). */
fun navigateToSubGraph(navHostController: androidx.navigation.NavHostController, route: String) =
    navigateToRoute(navHostController, route)
