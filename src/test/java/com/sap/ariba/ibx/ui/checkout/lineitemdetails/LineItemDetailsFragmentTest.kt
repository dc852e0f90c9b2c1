package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.onlineMenu
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.ui.nodes
import com.sap.ariba.ibx.ui.settle
import com.sap.ariba.ibx.ui.tap
import com.sap.ariba.ibx.ui.texts
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.`object`.ObjectCell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Choosers
import standin.StandInServer

/** A checkout line's details, opened from the checkout of the demo menu's cart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class LineItemDetailsFragmentTest {
    private var server: StandInServer? = null

    @After
    fun tearDown() = server?.let(::closeOnlineMenu) ?: closeDemoMenus()


    /**
     * Opens the cart's checkout of [menu] (the demo menu unless given), after [inCart] in the loaded cart, and its line's
     * details; gives the menu and its navigation.
     */
    private fun openLineDetails(menu: MenuActivity = demoMenu(), inCart: () -> Unit = {}): Pair<MenuActivity, NavController> {
        val navController = navController(menu)

        navController.navigate(R.id.action_cart)
        await(menu, "the cart's checkout is enabled") { menu.findViewById<View>(R.id.checkoutButton)?.isEnabled == true }
        inCart()
        menu.findViewById<View>(R.id.checkoutButton)!!.performClick()
        settle(menu)
        // The checkout's line (the demo cart's open requisition PR102) has its edit button once the form is built.
        val edit = menu.getString(R.string.edit)
        await(menu, "the line's edit button in ${texts(menu)}") { edit in texts(menu) }
        // The checkout's exit transition snapshots the outgoing screen into a bitmap, which Robolectric cannot draw
        // its vector icons into: the screen leaves without it here.
        navHost(menu).childFragmentManager.primaryNavigationFragment!!.exitTransition = null
        tap(menu, edit)

        await(menu, "the line item details") { navController.currentDestination?.id == R.id.lineItemDetailsFragment }
        return menu to navController
    }

    @Test
    fun editingALineAtCheckoutShowsItsDetailsAndBackReturnsThere() {
        val (menu, navController) = openLineDetails()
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

    @Test
    fun pickingAForceRefreshAccountingValueSavesTheLine() {
        val (menu, _) = openLineDetails()
        val screen = navHost(menu).childFragmentManager.primaryNavigationFragment as LineItemDetailsFragment
        await(menu, "the accounting section in ${texts(menu)}") { "ABC (ABC=Cost Center)" in texts(menu) }

        // The account assignment (a chooser, saved as soon as it changes): its picker loads the options, one is
        // picked and the picker closed.
        val assignment = nodes(menu).first { it.config.getOrNull(SemanticsProperties.TestTag) == "AccountAssignment" }
        assignment.config[SemanticsActions.OnClick].action!!.invoke()
        val picker = { nodes(ShadowDialog.getLatestDialog().window!!.decorView) }
        val option = "DEF (Internal Order)"
        await(menu, "the picker's options") { ShadowDialog.getLatestDialog()?.isShowing == true && picker().any { it.text() == option } }
        picker().first { n -> n.children.any { it.text() == option } }.config[SemanticsActions.OnClick].action!!.invoke()
        settle(menu)
        picker().first { n -> n.children.any { it.text() == "Done" } || n.text() == "Done" }.config[SemanticsActions.OnClick].action!!.invoke()

        // The line is saved with it: the cart's line holds the new value, and the screen leaves its loading state.
        val line = { screen.viewModel.accountingLineItemViewModel.accountingLineItem.value }
        await(menu, "the saved line") { line()?.accountingFields?.first { it.key == "AccountAssignment" }?.value == option }
        await(menu, "the screen's loading ends") { menu.findViewById<View>(R.id.stateView)!!.visibility == View.GONE }
        await(menu, "the section shows it") { option in texts(menu) }
    }

    /** The header's quantity field (the stepper's number), by its description. */
    private fun quantityField(menu: MenuActivity) = nodes(menu).first { node ->
        menu.getString(R.string.form_field_quantity) in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() &&
            node.config.getOrNull(SemanticsActions.SetText) != null
    }

    @Test
    fun theLineQuantityTakesTypedDigitsAndItsButtonsAndRefusesTextThatIsNoNumber() {
        val (menu, _) = openLineDetails()
        val screen = navHost(menu).childFragmentManager.primaryNavigationFragment as LineItemDetailsFragment
        val quantity = { screen.viewModel.accountingLineItemViewModel.accountingLineItem.value?.quantity }
        await(menu, "the line's quantity") { quantity() == 10 }

        // Tapped (which empties the field), 12 typed and the keyboard's Done pressed: the line orders 12.
        quantityField(menu).config[SemanticsActions.OnClick].action!!.invoke()
        settle(menu)
        quantityField(menu).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("12"))
        quantityField(menu).config[SemanticsActions.OnImeAction].action!!.invoke()
        await(menu, "the typed quantity") { quantity() == 12 }

        // The increase button adds one.
        val increaseButton = { nodes(menu).firstOrNull { menu.getString(R.string.cart_increase_quantity) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        // The screen shows the line again with its new quantity (its stepper may be gone meanwhile): the button, once shown.
        await(menu, "the increase button") { increaseButton() != null }
        var increase = increaseButton()!!
        while (increase.config.getOrNull(SemanticsActions.OnClick) == null) increase = increase.parent!!
        increase.config[SemanticsActions.OnClick].action!!.invoke()
        await(menu, "the increased quantity") { quantity() == 13 }

        // Text that is no number is refused: the field empties and a dialog says why; the line keeps its quantity.
        await(menu, "the quantity field") { runCatching { quantityField(menu) }.isSuccess }
        quantityField(menu).config[SemanticsActions.OnClick].action!!.invoke()
        settle(menu)
        quantityField(menu).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1x"))
        settle(menu)
        val message = menu.getString(R.string.dialog_message_quantity_too_low)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView).any { it is TextView && it.text.toString() == message })
        assertEquals("", quantityField(menu).config[SemanticsProperties.EditableText].text)
        assertEquals(13, quantity())
    }

    @Test
    fun pullingTheLineDownReloadsItAndSaysSo() {
        val (menu, _) = openLineDetails()
        val screen = navHost(menu).childFragmentManager.primaryNavigationFragment as LineItemDetailsFragment
        val quantity = { screen.viewModel.accountingLineItemViewModel.accountingLineItem.value?.quantity }
        await(menu, "the line's quantity") { quantity() == 10 }
        // Meanwhile the line was changed elsewhere: the demo's requisition PR102 orders 15 of it.
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        val local = (app.generatedComponent() as AppComponent).requisitionLocalSourceProvider.get() as RequisitionLocalSource
        val index = local.requisitions.indexOfFirst { it.requisitionID == "PR102" }
        local.requisitions[index] = local.requisitions[index].let { it.copy(productSet = it.productSet.map { line -> line.copy(quantity = 15) }) }

        // Pulled down: the layout's refresh listener runs (at the end of the spinner's animation, which Robolectric
        // doesn't run). The line is reloaded and a snackbar says so.
        val layout = menu.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await(menu, "the reloaded line") { quantity() == 15 }
        val message = menu.getString(R.string.checkout_refresh_line_item_success)
        await(menu, message) { views(menu.window.decorView).any { it is TextView && it.text.toString() == message } }
    }

    @Test
    fun onlineACartRowShowsItsUnitPriceAndTheLineDetailsItTimesTheQuantity() {
        // ada's draft PR2005: two boxes of pens at $12.00 (its first line) and five packs of paper at $4.50.
        val menu = onlineMenu(StandInServer().start().also { server = it })
        val pens = { views(menu.window.decorView).filterIsInstance<ObjectCell>().firstOrNull { it.headline == "Ballpoint pens, box of 50" } }
        openLineDetails(menu) {
            await(menu, "the pens' row") { pens()?.subheadline?.toString() == "$12.00" }
            assertEquals(menu.getString(R.string.cart_total, "$46.50"), menu.findViewById<TextView>(R.id.cartTotal)!!.text.toString())
        }
        // The line's header shows its total, two boxes at $12.00.
        awaitText(menu, "$24.00")
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    @Test
    fun aNewShipToAddressAddedFromTheLineIsSetOnIt() {
        // The site allows ad hoc addresses: the line's ship-to offers a new one.
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        (app.generatedComponent() as AppComponent).aribaRealmPreferences.get().preferences.edit().putBoolean("isAdHocAddressAllowed", true).commit()
        val (menu, navController) = openLineDetails()
        val newAddress = menu.getString(R.string.form_ship_to_new_address)
        val action = { views(menu.window.decorView).firstOrNull { it is TextView && it.text == newAddress && it.isShown } }
        await(menu, "the ship-to's new address action") { action() != null }
        action()!!.performClick()
        await(menu, "the new address screen") { navController.currentDestination?.id == R.id.orderRegistrationNewAddressFragment }
        await(menu, "the address form") { menu.findViewById<View>(R.id.requester_company_tiet) != null }
        // The country is that of the first listed address (the demo's are in the USA).
        val country = { views(menu.findViewById<View>(R.id.requester_salutation_tiet)!!).filterIsInstance<EditText>().first().text.toString() }
        await(menu, "the country of the listed addresses") { country() == "USA" }

        // Saving the empty form only shows its required fields.
        menu.findViewById<View>(R.id.saveButton)!!.performClick()
        settle(menu)
        assertEquals(R.id.orderRegistrationNewAddressFragment, navController.currentDestination?.id)

        // The address typed in and saved: the screen closes, and the line's ship-to is the new address.
        mapOf(
            R.id.requester_company_tiet to "Warehouse", R.id.requester_ip_tiet to "Dock Road", R.id.requester_location_tiet to "7",
            R.id.requester_name_tiet to "10115", R.id.requester_dept_tiet to "Berlin", R.id.requester_uid_tiet to "+49 30 1234567",
            R.id.notes_tiet to "dock@example.com",
        ).forEach { (id, text) -> views(menu.findViewById<View>(id)!!).filterIsInstance<EditText>().first().setText(text) }
        settle(menu)
        menu.findViewById<View>(R.id.saveButton)!!.performClick()
        await(menu, "back at the line") { navHost(menu).childFragmentManager.primaryNavigationFragment is LineItemDetailsFragment }
        val screen = navHost(menu).childFragmentManager.primaryNavigationFragment as LineItemDetailsFragment
        val shipTo = { screen.viewModel.getFormSnapshot().getValue("ShipTo") as? CustomFieldPickerValue }
        await(menu, "the line's ship-to") { shipTo()?.id == "ad-hoc-demo-address" }
        // The demo keeps the address under a fixed id; the house number follows the street.
        assertEquals("Warehouse, Dock Road 7, Berlin, 10115 USA", shipTo()!!.value)
    }

    @Test
    fun onlineANewShipToAddressIsSavedOnTheServerAndSetOnTheLine() {
        // ada's site allows ad hoc addresses (the site's settings): her draft's line offers a new one.
        val (menu, navController) = openLineDetails(onlineMenu(StandInServer().start().also { server = it }))
        val newAddress = menu.getString(R.string.form_ship_to_new_address)
        val action = { views(menu.window.decorView).firstOrNull { it is TextView && it.text == newAddress && it.isShown } }
        await(menu, "the ship-to's new address action") { action() != null }
        action()!!.performClick()
        await(menu, "the address form") { menu.findViewById<View>(R.id.requester_company_tiet) != null }
        // The form is built once its country shows (US, as the listed addresses').
        val country = { views(menu.findViewById<View>(R.id.requester_salutation_tiet)!!).filterIsInstance<EditText>().first().text.toString() }
        await(menu, "the country of the listed addresses") { country() == "US" }
        mapOf(
            R.id.requester_company_tiet to "Loading dock", R.id.requester_dept_tiet to "Portland",
            R.id.requester_uid_tiet to "555-0100", R.id.notes_tiet to "dock@harborlane.example",
            R.id.requester_name_tiet to "04103", R.id.requester_ip_tiet to "Pier Road", R.id.requester_location_tiet to "12",
        ).forEach { (id, text) -> views(menu.findViewById<View>(id)!!).filterIsInstance<EditText>().first().setText(text) }
        settle(menu)
        menu.findViewById<View>(R.id.saveButton)!!.performClick()
        await(menu, "back at the line") { navController.currentDestination?.id == R.id.lineItemDetailsFragment }

        // The server holds the address (POST AdHocAddressSet), and the line's ship-to is it.
        val held = server!!.store.part(Choosers::class.java) { error("no addresses") }.addresses.single { it.name == "Loading dock" }
        assertEquals("Portland" to "555-0100", held.city to held.phone)
        val screen = navHost(menu).childFragmentManager.primaryNavigationFragment as LineItemDetailsFragment
        val shipTo = { screen.viewModel.getFormSnapshot().getValue("ShipTo") as? CustomFieldPickerValue }
        await(menu, "the line's ship-to") { shipTo()?.id == held.id }
        assertEquals("Loading dock, Pier Road 12, Portland, 04103 United States", shipTo()!!.value)
    }
}
