/*
 * Drives the app's navigation graph without real fragments: a NavHostController gets a recording
 * navigator under the "fragment" name, inflates the graph, and each test navigates through the
 * screens' directions and checks the current destination's id. JUnit makes a new instance per
 * test, so each test starts on a fresh controller at the graph's start screen.
 */
package com.sap.ariba.ibx.ui

import android.content.Context
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.GlobalCatalogGraphAction
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.home.ActionHomeToSearchFragment
import com.sap.ariba.ibx.ui.profile.ProfileToSettingsAction
import org.junit.Assert.assertEquals
import org.junit.Test
import com.sap.ariba.ibx.ui.cart.CartToDetailsAction
import com.sap.ariba.ibx.ui.details.DetailsArguments
import java.math.BigDecimal
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The menu's navigation graph: its items open their sections, and the screens' actions resolve. */
@RunWith(RobolectricTestRunner::class)
class MenuNavigationTest {
    /** Stands in for the fragment navigator: it only records where navigation went. */
    @Navigator.Name("fragment")
    private class RecordingNavigator : Navigator<NavDestination>() {
        /**
         * The graph's fragment destinations inflate as plain destinations; the base navigator
         * accepts each navigation, so the back stack moves without any fragment being made.
         */
        override fun createDestination() = NavDestination(this)
    }

    private val navController = NavHostController(ApplicationProvider.getApplicationContext<Context>()).apply {
        // This must come before setGraph: inflating the graph looks up a navigator for each
        // destination's name and fails if "fragment" has none.
        navigatorProvider.addNavigator(RecordingNavigator())
        setGraph(R.xml.app_graph)
    }

    /**
     * Never null once the graph is set, since the controller starts on the graph's start
     * destination.
     */
    private fun current() = navController.currentDestination!!

    @Test
    fun eachMenuItemOpensTheFirstScreenOfItsSection() {
        // The graph starts on the home screen, so every item's action below is taken from a known
        // place.
        assertEquals(R.id.homeFragment, current().id)
        for (item in listOf(ShoppingNavItem.SHOPPING, RequisitionsNavItem.REQUISITIONS, HomeNavItem.HOME)) {
            // The navigation widget opens an item through its action, and marks the item whose
            // section starts with the current screen.
            navController.navigate(item.destination)
            assertEquals(item.destinationId, current().id)
            assertEquals(item.destinationId, (current().parent as NavGraph).startDestinationId)
        }
    }

    @Test
    fun theHomeScreensActionsLeadToTheirScreens() {
        navController.navigate(ActionHomeToSearchFragment())
        assertEquals(R.id.searchFragment, current().id)
        // Back to home, because the profile action is resolved from the current destination and
        // only home defines it.
        navController.popBackStack()
        navController.navigate(ActionOnlyNavDirections(R.id.action_profile_from_home))
        navController.navigate(ProfileToSettingsAction("Site1"))
        assertEquals(R.id.settingsFragment, current().id)
        // A global action resolves from any screen, here from the settings.
        navController.navigate(GlobalCatalogGraphAction())
        assertEquals(R.id.shoppingFragment, current().id)
        navController.navigate(ActionOnlyNavDirections(R.id.action_global_to_requisitionsFragment))
        assertEquals(R.id.requisitionsFragment, current().id)
    }
    @Test
    fun theCartOpensFromTheHomeAndLeadsToCheckoutAndToItsProducts() {
        navController.navigate(ActionOnlyNavDirections(R.id.action_Cart_from_home))
        assertEquals(R.id.cartFragment, current().id)
        // A line's product (CartFragment's row action), then the checkout button and its address step.
        navController.navigate(CartToDetailsAction(DetailsArguments("p1", "Lamp", "$", BigDecimal.ONE)))
        assertEquals(R.id.detailsFragment, current().id)
        // Back to the cart, from which the checkout graph is opened.
        navController.popBackStack()
        // Navigating to a nested graph's id lands on that graph's start destination, the order
        // registration screen.
        navController.navigate(ActionOnlyNavDirections(R.id.order_registration_graph))
        assertEquals(R.id.orderRegistrationFragment, current().id)
        navController.navigate(R.id.action_orderRegistration_to_shippingAddress)
        assertEquals(R.id.orderAddressSelectionFragment, current().id)
    }
}
