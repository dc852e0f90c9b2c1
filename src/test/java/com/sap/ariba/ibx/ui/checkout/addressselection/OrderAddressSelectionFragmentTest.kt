package com.sap.ariba.ibx.ui.checkout.addressselection

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.navigation.NavController
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.settle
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


    private fun radios(view: View): List<RadioButton> = when (view) {
        is RadioButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { radios(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theShipToActionAtCheckoutListsTheShippingAddresses() {
        val menu = demoMenu()
        val navHost = navHost(menu)
        val navController: NavController = navHost.navController
        navController.navigate(R.id.action_cart)
        await(menu, "the cart's checkout is enabled") { menu.findViewById<View>(R.id.checkoutButton)?.isEnabled == true }
        menu.findViewById<View>(R.id.checkoutButton)!!.performClick()
        settle(menu)
        assertEquals(R.id.orderRegistrationFragment, navController.currentDestination?.id)

        // The ship-to field's action (OrderRegistrationFragment.onListPickerActionClicked) goes this way. The checkout's
        // exit transition snapshots the outgoing screen into a bitmap, which Robolectric cannot draw its vector icons
        // into: the screen leaves without it here.
        navHost.childFragmentManager.primaryNavigationFragment!!.exitTransition = null
        navController.navigate(R.id.action_orderRegistration_to_shippingAddress)
        settle(menu)
        assertEquals(R.id.orderAddressSelectionFragment, navController.currentDestination?.id)
        // The demo's shipping addresses (LocalAddressDataSource) are listed as radio rows.
        val list = { menu.findViewById<ViewGroup?>(R.id.recyclerView) }
        await(menu, "the addresses") { radios(list() ?: return@await false).any { it.text.startsWith("Home 2, Example Street 2") } }
    }
}
