package com.sap.ariba.ibx.ui.checkout.addressselection

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.ariba.ibx.ui.MenuActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The checkout's ship-to address choice, opened from the checkout of the demo menu's cart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class OrderAddressSelectionFragmentTest {

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    private fun radios(view: View): List<RadioButton> = when (view) {
        is RadioButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { radios(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theShipToActionAtCheckoutListsTheShippingAddresses() {
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        // Frames run only as the clock moves on: the menu's loading indicators animate without end.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        val launcher = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        launcher.findViewById<Button>(R.id.demoButton)!!.performClick()
        settle()
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        settle()
        val navHost = menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController: NavController = navHost.navController
        navController.navigate(R.id.action_cart)
        await("the cart's checkout is enabled") { menu.findViewById<View>(R.id.checkoutButton)?.isEnabled == true }
        menu.findViewById<View>(R.id.checkoutButton)!!.performClick()
        settle()
        assertEquals(R.id.orderRegistrationFragment, navController.currentDestination?.id)

        // The ship-to field's action (OrderRegistrationFragment.onListPickerActionClicked) goes this way. The checkout's
        // exit transition snapshots the outgoing screen into a bitmap, which Robolectric cannot draw its vector icons
        // into: the screen leaves without it here.
        navHost.childFragmentManager.primaryNavigationFragment!!.exitTransition = null
        navController.navigate(R.id.action_orderRegistration_to_shippingAddress)
        settle()
        assertEquals(R.id.orderAddressSelectionFragment, navController.currentDestination?.id)
        // The demo's shipping addresses (LocalAddressDataSource) are listed as radio rows.
        val list = { menu.findViewById<ViewGroup?>(R.id.recyclerView) }
        await("the addresses") { radios(list() ?: return@await false).any { it.text.startsWith("Home 2, Example Street 2") } }
    }
}
