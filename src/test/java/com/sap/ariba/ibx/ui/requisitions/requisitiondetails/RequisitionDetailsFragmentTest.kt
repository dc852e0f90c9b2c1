package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.app.Activity
import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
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
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.cloud.mobile.fiori.misc.KeyValueCell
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

/** A requisition opened from the requisitions tab of the menu that the launcher's demo button opens. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the details list composes down to its price card.
@Config(application = SAPAribaApplication::class, qualifiers = "w411dp-h1600dp")
class RequisitionDetailsFragmentTest {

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

    /** Taps the nearest clickable node around the (last) text [text], once it shows. */
    private fun tap(activity: Activity, text: String) {
        fun clickable(): SemanticsNode? {
            var node = nodes(activity).lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick)?.action == null) node = node.parent
            return node
        }
        val end = System.currentTimeMillis() + 20_000
        while (clickable() == null && System.currentTimeMillis() < end) {
            settle(activity)
            Thread.sleep(20)
        }
        val node = clickable()
        assertTrue("$text clickable in ${texts(activity)}", node != null)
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

    /** The menu's requisitions tab, as the launcher's demo button opens the menu. */
    private fun requisitionsTab(): MenuActivity {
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
        menu.goToBottomNavDestination(R.id.action_global_requisitionsGraph)
        settle(menu)
        return menu
    }

    private fun currentDestination(menu: MenuActivity) =
        (menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun aRequisitionOfTheListOpensWithItsLineItemsAndTheirDetails() {
        val menu = requisitionsTab()
        tap(menu, "My requisitions")
        tap(menu, "Office chairs for the new team room")
        assertEquals(R.id.requisitionDetailsFragment, currentDestination(menu))
        // The demo requisition PR101 (assets/requisitions.json): its requester and its one line, four chairs.
        awaitText(menu, "Ergonomic office chair")
        val texts = texts(menu)
        assertTrue(texts.toString(), menu.getString(R.string.requisition_details_requested_by, "Sample User") in texts)
        assertTrue(texts.toString(), menu.getString(R.string.shared_line_item_count_desc, 1) in texts)
        assertTrue(texts.toString(), menu.getString(R.string.quantity_with_value, 4) in texts)
        // The requisition's price card under its lines.
        assertEquals("$796.00", menu.findViewById<KeyValueCell>(R.id.ps_total)!!.value.toString())
        // The line's details button opens the line item screen (action_to_requisitionItemDetails).
        tap(menu, menu.getString(R.string.line_item_details))
        assertEquals(R.id.requisitionItemDetailsFragment, currentDestination(menu))
        awaitText(menu, menu.getString(R.string.requisition_item_detail_title))
        assertTrue(texts(menu).toString(), "Ergonomic office chair" in texts(menu))
    }

    /** The TextViews' texts (a snackbar shows its message in one). */
    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anApproverApprovesARequisitionToApproveWithAComment() {
        val menu = requisitionsTab()
        // The tab opens on the requisitions to approve (assets/toapprove.json).
        awaitText(menu, "Laptop for a new hire")
        tap(menu, "Laptop for a new hire")
        assertEquals(R.id.requisitionDetailsFragment, currentDestination(menu))
        awaitText(menu, "14-inch laptop")
        // The approver's footer: Approve opens the decision screen.
        tap(menu, menu.getString(R.string.button_label_approve))
        assertEquals(R.id.approveFragment, currentDestination(menu))
        awaitText(menu, menu.getString(R.string.approve_approve_requisition))
        tap(menu, menu.getString(R.string.button_label_approve))
        // Saved: back to the list, which says so.
        val end = System.currentTimeMillis() + 20_000
        while (currentDestination(menu) != R.id.requisitionsFragment && System.currentTimeMillis() < end) {
            settle(menu)
            Thread.sleep(20)
        }
        assertEquals(R.id.requisitionsFragment, currentDestination(menu))
        settle(menu)
        assertTrue(menu.getString(R.string.requisition_approved_message) in viewTexts(menu.window.decorView))
    }
}
