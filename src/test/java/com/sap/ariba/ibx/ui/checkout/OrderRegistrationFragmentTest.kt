package com.sap.ariba.ibx.ui.checkout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import cartstate.CartLoaded
import app.screen.ResultContentState
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.attachment.AttachmentUploadState
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.click
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.onlineMenu
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.settle
import com.sap.ariba.ibx.ui.shown
import com.sap.ariba.ibx.ui.tap
import com.sap.ariba.ibx.ui.touch
import com.sap.ariba.ibx.ui.texts
import com.sap.ariba.ibx.ui.viewTexts
import com.sap.ariba.ibx.ui.views
import com.sap.ariba.ibx.ui.widget.AttachmentsView
import com.google.android.material.datepicker.MaterialDatePicker
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Requisitions
import standin.StandInServer

/** The cart's checkout and its submit, in the menu that the launcher's demo button opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class OrderRegistrationFragmentTest {
    private var server: StandInServer? = null

    @After
    fun tearDown() {
        server?.let(::closeOnlineMenu) ?: closeDemoMenus()
        // The file provider keeps its authority's roots (this test's cache directory) for the process: the next test
        // that lists an uploaded attachment has a cache directory of its own.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }


    /** The cart's checkout of [menu] (the demo menu unless given), once its form is built. */
    private fun checkout(menu: MenuActivity = demoMenu()): MenuActivity {
        val navController = navController(menu)
        navController.navigate(R.id.action_cart)
        // The demo cart holds the open requisition PR102 (assets/requisitions.json), ada's online one her draft PR2005, once it has loaded.
        await(menu, "the cart's checkout is enabled") { menu.findViewById<View>(R.id.checkoutButton)?.isEnabled == true }
        menu.findViewById<View>(R.id.checkoutButton)!!.performClick()
        settle(menu)
        assertEquals(R.id.orderRegistrationFragment, navController.currentDestination?.id)
        // The checkout shows the cart's line and, once its form is built, the submit action.
        val submit = menu.getString(R.string.order_registration_submit)
        await(menu, "submit") { submit in texts(menu) }
        return menu
    }

    @Test
    fun theCheckoutsHeaderShowsTheCartsShipToBillToAndCustomFields() {
        val menu = checkout()
        // PR102's header fields (assets/requisitions.json), each under its metadata (assets/field_metadata.json).
        val values = listOf("Example Street 1, NY, New York, USA", "001 (ABC Ltd.)", "0001 (ABC United Ltd.)")
        await(menu, "the header's fields") { (texts(menu) + viewTexts(menu)).containsAll(values) }
    }

    @Test
    @Config(qualifiers = "+h2000dp")
    fun theCheckoutsReadOnlyFieldsShowAsKeyValueRowsWithNothingToTypeIn() {
        val menu = checkout()
        // PR102's Requester and Procurement unit are read-only: each is a row of label and value, no text field.
        await(menu, "the read-only rows") { texts(menu).containsAll(listOf("Requester", "Sample User", "Procurement unit", "0001 (ABC United Ltd.)")) }
        val typed = views(menu.window.decorView).filterIsInstance<android.widget.EditText>().map { it.text.toString() }
        assertTrue(typed.none { it == "0001 (ABC United Ltd.)" })
    }

    /** Submits the checkout of [menu], confirming the question, and waits for the submitted screen. */
    private fun submitConfirmed(menu: MenuActivity) {
        withoutExitTransition(menu)
        tap(menu, menu.getString(R.string.order_registration_submit))
        await(menu, "the submit question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.negative_button)!!.performClick()
        await(menu, "the submitted screen") { navController(menu).currentDestination?.id == R.id.requisitionSubmittedFragment }
    }

    /** The screen's exit transition copies the form into a bitmap, whose vector icons Robolectric's canvas can't draw. */
    private fun withoutExitTransition(menu: MenuActivity) {
        (navHost(menu).childFragmentManager.primaryNavigationFragment as OrderRegistrationFragment).exitTransition = null
    }

    /** ada's draft PR2005 as the stand-in server holds it. */
    private fun serversDraft() = server!!.store.part(Requisitions::class.java) { error("no requisitions") }.all.first { it.uniqueName == "PR2005" }

    /** A finger on the checkout's Need by opens the date picker; [day] (else the field's own) is chosen and confirmed. */
    private fun pickNeedBy(menu: MenuActivity, day: Long? = null): MaterialDatePicker<Long> {
        await(menu, "the need-by cell") { shown(menu, "Need by") != null }
        touch(menu, shown(menu, "Need by")!!)
        val found = { navHost(menu).childFragmentManager.findFragmentByTag(MaterialDatePicker::class.java.canonicalName) }
        await(menu, "the date picker") { found() != null }
        @Suppress("UNCHECKED_CAST")
        val picker = found() as MaterialDatePicker<Long>
        day?.let { chosen ->
            // The day's cell in the picker's month grid.
            val cell = {
                views(picker.requireDialog().window!!.decorView).firstOrNull {
                    it is TextView && it.isShown && it.parent is android.widget.GridView && it.text.toString() ==
                        java.time.Instant.ofEpochMilli(chosen).atZone(java.time.ZoneOffset.UTC).dayOfMonth.toString()
                }
            }
            await(menu, "the day in the picker") { cell() != null }
            (cell()!!.parent as android.widget.GridView).let { it.performItemClick(cell(), it.getPositionForView(cell()), 0) }
        }
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        settle(menu)
        return picker
    }

    private fun shownDay(day: Long) = java.time.Instant.ofEpochMilli(day).atZone(java.time.ZoneId.systemDefault())
        .format(java.time.format.DateTimeFormatter.ofPattern("dd LLL yyyy"))

    @Test
    @Config(qualifiers = "+h2000dp")
    fun theCheckoutsNeedByOpensThePickerOnItsDay() {
        val menu = checkout()
        // The demo's need-by day is a week from now; the picker opens on it, and its OK keeps it in the cell.
        val week = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(7).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
        val picker = pickNeedBy(menu)
        assertEquals(week, picker.selection)
        assertTrue(shown(menu, shownDay(week)) != null)
        // Another day of that month picked, the picker opens again on that day.
        val other = week + java.time.Duration.ofDays(if (java.time.Instant.ofEpochMilli(week).atZone(java.time.ZoneOffset.UTC).dayOfMonth == 1) 1 else -1).toMillis()
        pickNeedBy(menu, other)
        assertEquals(other, pickNeedBy(menu).selection)
    }

    @Test
    fun submittingTheCartFromTheCheckoutOpensTheSubmittedScreen() {
        val menu = checkout()
        val navController = navController(menu)
        tap(menu, menu.getString(R.string.order_registration_submit))
        // Submitting asks first, with the requisition's name; the confirmation submits it.
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.findViewById<TextView>(R.id.body)!!.text.contains("Printer paper"))
        dialog.findViewById<View>(R.id.negative_button)!!.performClick()
        await(menu, "the submitted screen") { navController.currentDestination?.id == R.id.requisitionSubmittedFragment }
        await(menu, "the submitted message") { menu.findViewById<TextView>(R.id.messageText)?.text?.isNotEmpty() == true }
        assertEquals(
            menu.getString(R.string.requisition_checkout_requisition_submitted, "PR102"),
            menu.findViewById<TextView>(R.id.messageText)!!.text.toString()
        )
    }

    @Test
    @Config(qualifiers = "+h2000dp")
    fun aTitleTypedBeforeTheShipToPickerStaysAndIsSubmitted() {
        val menu = checkout()
        val title = { menu.findViewById<SimplePropertyFormCell>(2131362897) }
        await(menu, "the title") { title()?.isShown == true }
        title()!!.value = "Team paper"
        // The Ship to picker is a screen of its own: an address is picked, and back the form's views are built again.
        withoutExitTransition(menu)
        click(menu, shown(menu, "Ship to Required")!!)
        val address = "Chicago, George Stephen Street"
        await(menu, "the addresses") { shown(menu, address) != null }
        touch(menu, shown(menu, address)!!)
        menu.onBackPressedDispatcher.onBackPressed()
        await(menu, "the form with the address") { shown(menu, address) != null && title()?.isShown == true }
        assertEquals("Team paper", title()!!.value.toString())
        tap(menu, menu.getString(R.string.order_registration_submit))
        assertTrue(ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.body)!!.text.contains("Team paper"))
    }

    @Test
    fun anAttachmentAddedAtCheckoutIsListedAndItsDeleteRemovesIt() {
        val menu = checkout()
        val screen = navHost(menu).childFragmentManager.primaryNavigationFragment as OrderRegistrationFragment
        val cart = { (screen.viewModel.attachmentManager.localCartManager.state.value as CartLoaded).requisitionItem.attachmentSet }
        val listed = {
            ((screen.viewModel.uiState.value as? ResultContentState)?.data as? OrderRegistrationUiData)?.attachmentUiState?.attachments.orEmpty()
        }

        // A file picked in the attachments cell (its value-change callback): the cart's requisition holds it, the
        // list shows it.
        val file = File(menu.cacheDir, "quote.pdf").apply { writeText("%PDF-1.4") }
        val picked = AttachmentItem2(Uri.fromFile(file)).apply { headline = "quote.pdf"; mimeType = "application/pdf" }
        AttachmentCallback(screen).cellChangeHandler(listOf(picked))
        settle(menu)
        assertEquals(listOf("quote.pdf"), cart().map { it.fileName })
        await(menu, "the listed attachment") { listed().map { it.headline.toString() } == listOf("quote.pdf") }
        // Its upload, a background task, swaps it for the service's attachment, which the list then shows.
        await(menu, "the uploaded attachment") {
            screen.viewModel.attachmentManager.uploadState.value == AttachmentUploadState.FINISHED_UPLOAD &&
                listed().map { it.b } != listOf(picked.b) && listed().map { it.headline.toString() } == listOf("quote.pdf")
        }

        // The list's delete (the cell's listener): gone from the cart and the list.
        OrderRegistrationAttachmentListener(screen).onItemRemoved(listed().single())
        await(menu, "the attachment removed") { cart().isEmpty() && listed().isEmpty() }
    }

    @Test
    @Config(qualifiers = "+h900dp")
    fun onlineTheCartIsCheckedOutAndSubmittedToTheServer() {
        val menu = checkout(onlineMenu(StandInServer().start().also { server = it }))
        // The form shows the draft's title, which the submit checks before it asks.
        await(menu, "the draft's title") { "Supplies for the front desk" in viewTexts(menu) }
        submitConfirmed(menu)
        val held = serversDraft()
        assertEquals("Submitted", held.status)
        assertEquals(2, held.lines.size)
        // Its details, from the submitted screen: submitted, with its lines.
        await(menu, "the submitted screen's details button") { menu.findViewById<View>(R.id.actionButton) != null }
        menu.findViewById<View>(R.id.actionButton)!!.performClick()
        awaitText(menu, menu.getString(R.string.requisition_status_submitted))
        awaitText(menu, "Ballpoint pens, box of 50")
    }

    @Test
    @Config(qualifiers = "+h2000dp")
    fun onlineTheNeedByDayPickedAtCheckoutIsSubmittedWithTheRequisition() {
        val menu = checkout(onlineMenu(StandInServer().start().also { server = it }))
        // The draft has no need-by day: today, the first day the picker allows, is chosen and shows in the cell.
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        pickNeedBy(menu, today)
        assertTrue(shown(menu, shownDay(today)) != null)
        submitConfirmed(menu)
        assertEquals(today.toString(), serversDraft().needBy)
    }

    @Test
    @Config(qualifiers = "+h2000dp")
    fun onlineAFilePickedInTheAttachmentsCellIsUploadedToTheServerAndDeletedThere() {
        val menu = checkout(onlineMenu(StandInServer().start().also { server = it }))
        val held = { serversDraft().attachments }
        val cell = menu.findViewById<AttachmentsView>(R.id.attachmentsView)!!.attachmentFormCell
        await(menu, "the attachments cell") { cell.addButton.isShown }
        click(menu, cell.addButton)
        // Its sheet of actions: Files.
        val sheet = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::views).orEmpty().filterIsInstance<android.widget.ListView>() }
        await(menu, "the actions' sheet") { sheet().isNotEmpty() }
        val actions = sheet().single()
        actions.performItemClick(null, (0 until actions.adapter.count).first { actions.adapter.getItem(it) is app.attachment2.FilePickerCell }, 0)
        settle(menu)
        // The file picker, another app, hands back a picture as a content Uri (here from the app's own file provider).
        val request = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        val authority = "com.sap.ariba.ibx.attachment.provider"
        Robolectric.buildContentProvider(com.sap.ariba.ibx.provider.AttachmentFileProvider::class.java)
            .create(menu.packageManager.resolveContentProvider(authority, android.content.pm.PackageManager.GET_META_DATA)!!)
        val file = File(menu.cacheDir, "receipt.png").apply { writeBytes(File("../../src/main/res/drawable/demo_printer.png").readBytes()) }
        val picked = androidx.core.content.FileProvider.getUriForFile(menu, authority, file)
        shadowOf(menu).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        // Uploaded (POST ... 201): the server keeps it with the draft, and the list shows it.
        await(menu, "the upload kept on the server") { held().map { it.name } == listOf("receipt.png") }
        val screen = navHost(menu).childFragmentManager.primaryNavigationFragment as OrderRegistrationFragment
        await(menu, "the listed attachment") {
            ((screen.viewModel.uiState.value as? ResultContentState)?.data as? OrderRegistrationUiData)?.attachmentUiState
                ?.attachments.orEmpty().map { it.headline.toString() } == listOf("receipt.png")
        }
        // The list's remove icon deletes it on the server (DELETE).
        val remove = { views(menu.window.decorView).firstOrNull { it.isShown && it.contentDescription?.toString() == "Remove attachment" } }
        await(menu, "the remove icon") { remove() != null }
        click(menu, remove()!!)
        await(menu, "the attachment deleted on the server") { held().isEmpty() }
    }
}
