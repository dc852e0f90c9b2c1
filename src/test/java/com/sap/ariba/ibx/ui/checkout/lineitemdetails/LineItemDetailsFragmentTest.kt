package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import android.app.Activity
import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** A checkout line's details, opened from the checkout of the demo menu's cart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class LineItemDetailsFragmentTest {

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun settle(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::walk)
        }
        roots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return nodes
    }

    private fun texts(activity: Activity) =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun await(activity: Activity, what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            settle(activity)
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    /** Taps the nearest clickable node around the text [text]. */
    private fun tap(activity: Activity, text: String) {
        var node = nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(activity)
    }

    @Test
    fun editingALineAtCheckoutShowsItsDetailsAndBackReturnsThere() {
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        // Frames run only as the clock moves on: the menu's loading indicators animate without end.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        val launcher = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        launcher.findViewById<Button>(R.id.demoButton)!!.performClick()
        settle(launcher)
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        settle(menu)
        val navController: NavController = (menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

        navController.navigate(R.id.action_cart)
        await(menu, "the cart's checkout is enabled") { menu.findViewById<View>(R.id.checkoutButton)?.isEnabled == true }
        menu.findViewById<View>(R.id.checkoutButton)!!.performClick()
        settle(menu)
        // The checkout's line (the demo cart's open requisition PR102) has its edit button once the form is built.
        val edit = menu.getString(R.string.edit)
        await(menu, "the line's edit button in ${texts(menu)}") { edit in texts(menu) }
        // The checkout's exit transition snapshots the outgoing screen into a bitmap, which Robolectric cannot draw
        // its vector icons into: the screen leaves without it here.
        (menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.exitTransition = null
        tap(menu, edit)

        await(menu, "the line item details") { navController.currentDestination?.id == R.id.lineItemDetailsFragment }
        // Its header names the line's product, with the quantity stepper, once the line and its accounting have
        // loaded; the loading indicator goes, and the line's fields (ship-to, need-by, ...) come as form rows.
        await(menu, "the line's product in ${texts(menu)}") { "Printer paper, 500 sheets" in texts(menu) }
        assertEquals(View.GONE, menu.findViewById<View>(R.id.stateView)!!.visibility)
        await(menu, "the line's fields") { menu.findViewById<ViewGroup>(R.id.inputLayout)!!.childCount > 0 }

        // Leaving with nothing changed asks nothing: back returns to the checkout.
        menu.onBackPressedDispatcher.onBackPressed()
        await(menu, "back at the checkout") { navController.currentDestination?.id == R.id.orderRegistrationFragment }
        val increase = menu.getString(R.string.cart_increase_quantity)
        assertTrue("the quantity stepper", nodes(menu).any { increase in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
    }
}
