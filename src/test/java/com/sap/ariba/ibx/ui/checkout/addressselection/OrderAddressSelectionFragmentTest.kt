/*
 * Drives the demo app's MenuActivity through its navigation graph: from the cart to the checkout,
 * then to the ship-to address list. Shared helpers poll until the screen reaches a state (`await`)
 * or let pending work run (`settle`). `addressList` does the navigation and returns the radio
 * button of one demo address, and each test then either picks that address or presses back. After
 * every test `closeDemoMenus` runs, so the next test starts from a fresh menu.
 */
package com.sap.ariba.ibx.ui.checkout.addressselection

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.navigation.NavController
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.settle
import com.sap.ariba.ibx.ui.viewTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The checkout's ship-to address choice, opened from the checkout of the demo menu's cart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class OrderAddressSelectionFragmentTest {
    @After
    fun tearDown() = closeDemoMenus()


    /**
     * Walks the view tree depth-first in child order and collects every RadioButton it finds, so
     * the list's order matches the screen's order.
     */
    private fun radios(view: View): List<RadioButton> = when (view) {
        is RadioButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { radios(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The demo's shipping address "Home 2, ..." (LocalAddressDataSource), as the checkout's ship-to action lists it. */
    private fun addressList(menu: MenuActivity): RadioButton {
        val navHost = navHost(menu)
        val navController: NavController = navHost.navController
        navController.navigate(R.id.action_cart)
        // Checkout is only clicked once the button is enabled, which waits for the cart to load.
        await(menu, "the cart's checkout is enabled") { menu.findViewById<View>(R.id.checkoutButton)?.isEnabled == true }
        menu.findViewById<View>(R.id.checkoutButton)!!.performClick()
        settle(menu)
        // The click must land on the checkout screen before its ship-to can be opened.
        assertEquals(R.id.orderRegistrationFragment, navController.currentDestination?.id)
        // The checkout shows the default address until another is chosen; the back test checks for
        // that same text.
        await(menu, "the checkout's ship-to") { "Example Street 1, NY, New York, USA" in viewTexts(menu) }

        // The ship-to field's action (OrderRegistrationFragment.onListPickerActionClicked) goes this way. The checkout's
        // exit transition snapshots the outgoing screen into a bitmap, which Robolectric cannot draw its vector icons
        // into: the screen leaves without it here.
        navHost.childFragmentManager.primaryNavigationFragment!!.exitTransition = null
        // Navigates by the same action the ship-to field uses, instead of tapping the field.
        navController.navigate(R.id.action_orderRegistration_to_shippingAddress)
        settle(menu)
        assertEquals(R.id.orderAddressSelectionFragment, navController.currentDestination?.id)
        // Searches the recycler again on each call, since its rows may not yet be bound when it is
        // first looked up.
        val home2 = { menu.findViewById<ViewGroup?>(R.id.recyclerView)?.let(::radios)?.firstOrNull { it.text.startsWith("Home 2, Example Street 2") } }
        await(menu, "the addresses") { home2() != null }
        return home2()!!
    }

    @Test
    fun anAddressChosenFromTheListBecomesTheCheckoutsShipTo() {
        val menu = demoMenu()
        val address = addressList(menu)
        // The text is read before the click, so it can be looked for on the checkout afterwards.
        val line = address.text.toString()
        address.performClick()
        settle(menu)
        assertEquals(R.id.orderRegistrationFragment, navController(menu).currentDestination?.id)
        // The chosen line appears on the checkout in place of the default address.
        await(menu, "the chosen ship-to") { line in viewTexts(menu) }
    }

    @Test
    fun backFromTheAddressListShowsTheCheckoutAgain() {
        val menu = demoMenu()
        addressList(menu)
        // Back pops only the address list, so the checkout shows again with its default ship-to.
        menu.onBackPressedDispatcher.onBackPressed()
        settle(menu)
        assertEquals(R.id.orderRegistrationFragment, navController(menu).currentDestination?.id)
        await(menu, "the checkout's ship-to") { "Example Street 1, NY, New York, USA" in viewTexts(menu) }
    }
}
