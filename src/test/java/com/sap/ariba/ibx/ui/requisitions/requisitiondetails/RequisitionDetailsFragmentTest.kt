package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.screen.ResultContentState
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.onlineMenu
import androidx.compose.ui.text.AnnotatedString
import standin.Requisitions
import standin.StandInServer
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.nodes
import com.sap.ariba.ibx.ui.settle
import com.sap.ariba.ibx.ui.tap
import com.sap.ariba.ibx.ui.tapInWindows
import com.sap.ariba.ibx.ui.windows
import com.sap.ariba.ibx.ui.texts
import com.sap.ariba.ibx.ui.touch
import com.sap.ariba.ibx.ui.views
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.misc.KeyValueCell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A requisition opened from the requisitions tab of the menu that the launcher's demo button opens, and online. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the details list composes down to its price card.
@Config(application = SAPAribaApplication::class, qualifiers = "w411dp-h1600dp")
class RequisitionDetailsFragmentTest {
    private var server: StandInServer? = null

    @After
    fun tearDown() = server?.let(::closeOnlineMenu) ?: closeDemoMenus()

    /** The requisitions tab of ada's menu online, through the stand-in. */
    private fun onlineRequisitionsTab(): MenuActivity {
        val menu = onlineMenu(StandInServer().start().also { server = it })
        menu.goToBottomNavDestination(R.id.action_global_requisitionsGraph)
        settle(menu)
        return menu
    }

    /** The server's requisition [name], if it holds it. */
    private fun held(name: String) = server!!.store.part(Requisitions::class.java) { error("no requisitions") }.all.firstOrNull { it.uniqueName == name }


    /** The menu's requisitions tab, as the launcher's demo button opens the menu. */
    private fun requisitionsTab(): MenuActivity {
        val menu = demoMenu()
        menu.goToBottomNavDestination(R.id.action_global_requisitionsGraph)
        settle(menu)
        return menu
    }

    private fun currentDestination(menu: MenuActivity) = navController(menu).currentDestination?.id

    @Test
    fun aRequisitionOfTheListOpensWithItsSectionsLineItemsAndTheirDetails() {
        val menu = requisitionsTab()
        tap(menu, "My requisitions", last = true)
        tap(menu, "Office chairs for the new team room", last = true)
        assertEquals(R.id.requisitionDetailsFragment, currentDestination(menu))
        // The demo requisition PR101 (assets/requisitions.json): its header (name, status, total, requester), the
        // header over its one line, four chairs.
        awaitText(menu, "Ergonomic office chair")
        val texts = texts(menu)
        assertTrue(texts.toString(), listOf("Office chairs for the new team room", "Submitted", "$796.00").all { it in texts })
        assertTrue(texts.toString(), menu.getString(R.string.requisition_details_requested_by, "Sample User") in texts)
        assertTrue(texts.toString(), menu.resources.getQuantityString(R.plurals.line_items, 1, 1) in texts)
        assertTrue(texts.toString(), menu.getString(R.string.quantity_with_value, 4) in texts)
        // Its fields, read only: the basic information (its title) and the additional fields (its bill-to), each a
        // key-value row (a composition of its own in the form's layout); then its approval flow's timeline.
        val shown = {
            viewTexts(menu.window.decorView) + views(menu.window.decorView).filterIsInstance<androidx.compose.ui.platform.ComposeView>()
                .flatMap(::nodes).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        }
        await(menu, "the requisition's fields and approval flow in ${shown()}") {
            listOf("Basic information", "Office chairs for the new team room", "Additional fields", "Main office", "Timeline").all { it in shown() }
        }
        // The requisition's price card under its lines.
        assertEquals("$796.00", menu.findViewById<KeyValueCell>(R.id.ps_total)!!.value.toString())
        // The line's details button opens the line item screen (action_to_requisitionItemDetails).
        tap(menu, menu.getString(R.string.line_item_details), last = true)
        assertEquals(R.id.requisitionItemDetailsFragment, currentDestination(menu))
        awaitText(menu, menu.getString(R.string.requisition_item_detail_title))
        assertTrue(texts(menu).toString(), "Ergonomic office chair" in texts(menu))
    }

    @Test
    fun aDemoRequisitionsLineOpensItsProductsDetails() {
        val menu = requisitionsTab()
        // Each demo line names a product of the demo catalog (assets/products.json), whose details a tap on it opens.
        for ((tab, requisition, line) in listOf(
            Triple("My requisitions", "Office chairs for the new team room", "Ergonomic office chair"),
            Triple("To approve", "Laptop for a new hire", "Business laptop 14-inch"),
        )) {
            tap(menu, tab, last = true)
            tap(menu, requisition, last = true)
            tap(menu, line, last = true)
            assertEquals(R.id.detailsFragment, currentDestination(menu))
            awaitText(menu, "$line. Sample catalog item.")
            repeat(2) { menu.onBackPressedDispatcher.onBackPressed(); settle(menu) }
        }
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
        tap(menu, "Laptop for a new hire", last = true)
        assertEquals(R.id.requisitionDetailsFragment, currentDestination(menu))
        awaitText(menu, "Business laptop 14-inch")
        // The approver's footer: Approve opens the decision screen.
        tap(menu, menu.getString(R.string.button_label_approve), last = true)
        assertEquals(R.id.approveFragment, currentDestination(menu))
        awaitText(menu, menu.getString(R.string.approve_approve_requisition))
        tap(menu, menu.getString(R.string.button_label_approve), last = true)
        // Saved: back to the list, which says so.
        await(menu, "back at the list") { currentDestination(menu) == R.id.requisitionsFragment }
        assertEquals(R.id.requisitionsFragment, currentDestination(menu))
        val approved = menu.getString(R.string.requisition_approved_message)
        await(menu, approved) { approved in viewTexts(menu.window.decorView) }
    }

    @Test
    fun aSubmittedRequisitionIsWithdrawnThenDeletedFromItsToolbarAndTheListAndTheHomeFollow() {
        val menu = requisitionsTab()
        tap(menu, "My requisitions", last = true)
        tap(menu, "Office chairs for the new team room", last = true)
        awaitText(menu, "Ergonomic office chair")
        // The toolbar's overflow offers the withdraw, which asks first.
        withdrawFromToolbar(menu)

        // Withdrawn: PR101 is a draft again, and the toolbar now offers to delete it.
        val screen = navHost(menu).childFragmentManager.primaryNavigationFragment as RequisitionDetailsFragment
        val toolbar = { ((screen.viewModel.uiState.value as? ResultContentState)?.data as? RequisitionDetailsUiData)?.toolbarMenu }
        await(menu, "the draft's toolbar") { toolbar() == OneActionMenu(DeleteAction.DELETE) }
        // Back at the list, which loads again: PR101 is listed as a draft.
        menu.onBackPressedDispatcher.onBackPressed()
        val composing = menu.getString(R.string.requisition_status_composing)
        await(menu, "PR101 listed as a draft") { texts(menu).any { "PR101" in it && composing in it } }

        // The draft (the cart is the other one, PR102, which the list leaves out) is deleted from its toolbar, once
        // confirmed: the screen leaves, and the list, loaded again, is empty.
        tap(menu, "Office chairs for the new team room", last = true)
        awaitText(menu, "Ergonomic office chair")
        openToolbarMenu(menu)
        tapInWindows(menu, menu.getString(R.string.requisition_delete))
        val deleting = menu.getString(R.string.delete_requisition_dialog_message)
        await(menu, deleting) { windows().any { window -> nodes(window).any { it.text() == deleting } } }
        tapInWindows(menu, menu.getString(R.string.delete))
        await(menu, "back at the list") { currentDestination(menu) == R.id.requisitionsFragment }
        val empty = menu.getString(R.string.no_requisitions)
        await(menu, "the empty list") { empty in texts(menu) && texts(menu).none { "PR101" in it } }

        // With no requisitions of one's own, the home welcomes with its "Browse the catalog" button, which a finger's
        // touch follows to the catalog.
        menu.goToBottomNavDestination(R.id.action_global_homeGraph)
        val browse = menu.getString(R.string.visit_punchout_catalog)
        awaitText(menu, browse)
        touch(menu, nodes(menu).first { it.text() == browse })
        await(menu, "the catalog") { currentDestination(menu) == R.id.shoppingFragment }
    }

    /** Withdraws the open requisition from its toolbar's overflow, confirming the question. */
    private fun withdrawFromToolbar(menu: MenuActivity) {
        openToolbarMenu(menu)
        val withdraw = menu.getString(R.string.withdraw_requisition_dialog_confirm_button)
        tapInWindows(menu, withdraw)
        val message = menu.getString(R.string.withdraw_requisition_dialog_message)
        await(menu, message) { windows().any { window -> nodes(window).any { it.text() == message } } }
        tapInWindows(menu, withdraw)
    }

    /** Taps the toolbar's overflow, the one button without a text or a description. */
    private fun openToolbarMenu(menu: MenuActivity) {
        nodes(menu).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && (listOf(node) + node.children).none {
                SemanticsProperties.Text in it.config || SemanticsProperties.ContentDescription in it.config
            }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        settle(menu)
    }

    @Test
    fun onlineASubmittedRequisitionIsWithdrawnThenDeletedOnTheServer() {
        val menu = onlineRequisitionsTab()
        tap(menu, "My requisitions", last = true)
        tap(menu, "Printer paper for the second floor", last = true)
        awaitText(menu, "Desk stapler")
        // The server's approval flow shows too, once loaded; the toolbar's menu is opened after it.
        awaitFlow(menu)
        withdrawFromToolbar(menu)
        await(menu, "PR2001 withdrawn") { held("PR2001")?.status == "Composing" }
        // A draft now: its toolbar deletes it, once confirmed.
        await(menu, "the draft's status") { menu.getString(R.string.requisition_status_composing) in texts(menu) }
        openToolbarMenu(menu)
        tapInWindows(menu, menu.getString(R.string.requisition_delete))
        tapInWindows(menu, menu.getString(R.string.delete))
        await(menu, "back at the list") { currentDestination(menu) == R.id.requisitionsFragment }
        assertEquals(null, held("PR2001"))
    }

    @Test
    fun onlineASubmittedRequisitionShowsTheServersApprovalFlow() {
        val menu = onlineRequisitionsTab()
        tap(menu, "My requisitions", last = true)
        tap(menu, "Printer paper for the second floor", last = true)
        awaitFlow(menu)
    }

    /** The server's flow of PR2001 (the request, Ben's approval in progress, then its end): the timeline's cells draw Ben's step and the order after it. */
    private fun awaitFlow(menu: MenuActivity) {
        val drawn = { views(menu.window.decorView).filterIsInstance<avatar.TextLayoutView>().filter { it.isShown }.map { it.staticLayout?.text.toString() } }
        await(menu, "the approval flow") { listOf("Ben Okafor", menu.getString(R.string.order)).all { it in drawn() } }
    }

    @Test
    fun onlineAnApproverApprovesOneRequisitionAndRejectsAnotherWithAComment() {
        val menu = onlineRequisitionsTab()
        val approve = menu.getString(R.string.button_label_approve)
        val reject = menu.getString(R.string.button_label_reject)
        for ((name, button) in listOf("Standing desks for the design team" to approve, "Laptop for a new hire" to reject)) {
            tap(menu, name, last = true)
            tap(menu, button, last = true)
            await(menu, "the decision screen") { currentDestination(menu) == R.id.approveFragment }
            if (button == reject) {
                await(menu, "the comment field") { nodes(menu).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
                val comment = nodes(menu).first { it.config.getOrNull(SemanticsActions.SetText) != null }
                comment.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Use the spare laptop"))
                settle(menu)
            }
            tap(menu, button, last = true)
            // Decided: back at the list, which no longer holds it.
            await(menu, "$name left To approve") { currentDestination(menu) == R.id.requisitionsFragment && name !in texts(menu) }
        }
        assertEquals("Approved", held("PR2004")!!.status)
        assertEquals("Denied", held("PR2003")!!.status)
        assertEquals(listOf("Ada Lindqvist: Use the spare laptop"), held("PR2003")!!.comments)
    }
}
