package com.sap.ariba.ibx.ui.requisitions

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
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.ActionToRequisitionItemDetails
import com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.RequisitionItemDetailsArguments
import com.sap.cloud.mobile.fiori.misc.KeyValueCell
import java.math.BigDecimal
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

/** The requisitions tab and a requisition line's item details, in the menu that the launcher's demo button opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class RequisitionsFragmentTest {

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

    private fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            texts += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            node.children.forEach(::walk)
        }
        roots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return texts
    }

    /** Taps the nearest clickable node around the text [text]. */
    private fun tap(activity: Activity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node
            else node.children.firstNotNullOfOrNull(::find)
        var node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(activity)
    }

    private fun awaitText(activity: Activity, text: String) {
        val end = System.currentTimeMillis() + 20_000
        while (text !in texts(activity) && System.currentTimeMillis() < end) {
            settle(activity)
            Thread.sleep(20)
        }
        assertTrue("$text in ${texts(activity)}", text in texts(activity))
    }

    /** The menu as the launcher's demo button opens it. */
    private fun demoMenu(): MenuActivity {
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
        return menu
    }

    @Test
    fun theRequisitionsTabListsTheDemoRequisitions() {
        val menu = demoMenu()
        menu.goToBottomNavDestination(R.id.action_global_requisitionsGraph)
        val host = menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.requisitionsFragment, host.navController.currentDestination?.id)
        // The demo user buys and approves: the tab opens on the requisitions to approve (assets/toapprove.json).
        awaitText(menu, "Laptop for a new hire")
        // Their own requisitions (assets/requisitions.json), under their month, in the other tab.
        tap(menu, "My requisitions")
        awaitText(menu, "Office chairs for the new team room")
        assertTrue(texts(menu).toString(), texts(menu).contains("PR101 · Submitted"))
    }

    @Test
    fun aLineItemOpensInTheItemDetailsScreenWithItsPriceCard() {
        val menu = demoMenu()
        val host = menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val line = ProductLineItem(title = "Ergonomic chair", subtotal = BigDecimal(100), quantity = 2, currencySymbol = "USD", taxes = BigDecimal(8))
        // The requisition details screen opens a line with this action's arguments.
        host.navController.navigate(R.id.requisitionItemDetailsFragment, ActionToRequisitionItemDetails(RequisitionItemDetailsArguments(line)).arguments)
        awaitText(menu, "Ergonomic chair")
        assertTrue(texts(menu).toString(), texts(menu).contains(menu.getString(R.string.quantity_with_value, 2)))
        // The price card: subtotal 100 and tax 8 make a total of 108; prices without tax hide the tax rows and say so.
        val total = menu.findViewById<KeyValueCell>(R.id.ps_total)!!
        assertEquals(menu.getString(R.string.total_value, d5.a(menu, Price(BigDecimal(108), "USD"))), total.value.toString())
        assertEquals(View.GONE, menu.findViewById<View>(R.id.ps_tax)!!.visibility)
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.ps_taxes_message)!!.visibility)
    }
}
