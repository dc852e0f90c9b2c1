/*
 * Builds the click handler for one navigation entry. Tapping an entry other than the selected one,
 * when it has a route, records a menu-click event for the shopping or requisitions entry and then
 * passes the route with the controller to O3_2.a. Tapping the selected entry uses its destination
 * id instead.
 */
package com.sap.ariba.ibx.ui.compose

import androidx.navigation.u_2
import com.google.android.gms.internal.mlkit_vision_common.O3_2
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.ui.CardStyles
import com.sap.ariba.ibx.ui.RequisitionsNavItem
import com.sap.ariba.ibx.ui.ShoppingNavItem
import tracking.AlchemerManager

internal fun NavigationItemClick(
    selectedIndex: Int?,
    index: Int,
    item: CardStyles,
    eventTracker: AlchemerManager,
    navController: u_2,
    items: List<CardStyles>,
): () -> Unit = {
    val route = item.route
    if ((selectedIndex == null || selectedIndex != index) && route != null) {
        // Only these two entries are tracked; any other entry reaches O3_2.a without an event.
        val isShopping = item == ShoppingNavItem.SHOPPING
        when {
            isShopping -> eventTracker.track(AlchemerEvent.SHOPPING_MENU_CLICKED)
            item == RequisitionsNavItem.REQUISITIONS -> eventTracker.track(AlchemerEvent.REQUISITIONS_MENU_CLICKED)
        }
        O3_2.a(navController, route)
    } else if (selectedIndex != null && selectedIndex == index) {
        // Re-selecting the current item pops back to its start destination
        items[selectedIndex].destinationId?.let { itemId ->
            navController.t(itemId, false)
        }
    }
}
