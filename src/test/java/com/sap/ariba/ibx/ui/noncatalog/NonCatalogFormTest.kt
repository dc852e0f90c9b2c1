package com.sap.ariba.ibx.ui.noncatalog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId
import com.sap.ariba.ibx.ui.ShoppingNavItem
import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.onlineMenu
import com.sap.ariba.ibx.ui.shown
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.click
import com.sap.ariba.ibx.ui.settle
import com.sap.ariba.ibx.ui.touch
import com.sap.ariba.ibx.ui.tap
import standin.Requisitions
import standin.StandInServer
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.picker.PickerFragment
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The catalog's non-catalog link opens the form; the filled form's add button puts the item in the cart (demo menu, and online). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class NonCatalogFormTest {
    private var server: StandInServer? = null

    @After
    fun tearDown() = server?.let(::closeOnlineMenu) ?: closeDemoMenus()

    /** Runs the main looper in frame steps until [get] gives a value (the demo data is read off the main thread). */
    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        return get() ?: throw AssertionError("not reached within 10 s")
    }

    /** The compose nodes under [view] as accessibility sees them (a tap target with its text). */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> {
            val out = mutableListOf<SemanticsNode>()
            fun walk(node: SemanticsNode) {
                out += node
                node.children.forEach(::walk)
            }
            walk(view.semanticsOwner.rootSemanticsNode)
            out
        }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tap(view: View, label: String): Boolean {
        val node = nodes(view).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        } ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theLinkOpensTheFormAndItsAddButtonPutsTheFilledItemInTheCart() {
        val menu = demoMenu()
        val host = navHost(menu)
        val current = { host.childFragmentManager.primaryNavigationFragment }

        // The catalog's link to the form.
        host.navController.navigate(ShoppingNavItem.SHOPPING.destination)
        val link = menu.getString(R.string.text_button_text_shopping)
        waitFor { true.takeIf { tap(menu.window.decorView, link) } }
        val form = waitFor { current() as? NonCatalogFragment }
        assertEquals(R.id.nonCatalogFragment, host.navController.currentDestination?.id)

        // Added empty: the form stays and its short name shows why.
        waitFor { form.view?.findViewById<View>(R.id.supplier) }
        val addToCart = menu.getString(R.string.add_to_cart)
        val shortName = form.requireView().findViewById<SimplePropertyFormCell>(2131362836)!!
        assertTrue(tap(form.binding.nonCatalogAddToCartFooterButton, addToCart))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nonCatalogFragment, host.navController.currentDestination?.id)
        assertEquals("This field cannot be empty.", shortName.error?.toString())

        // Typed fields, the quantity among them (the form keeps it as a number).
        shortName.value = "Desk lamp"
        form.requireView().findViewById<SimplePropertyFormCell>(2131362835)!!.value = "LED desk lamp"
        form.requireView().findViewById<SimplePropertyFormCell>(2131362838)!!.value = "3"
        form.requireView().findViewById<SimplePropertyFormCell>(2131362837)!!.value = "19.90"
        assertEquals(3, form.viewModel.getFormSnapshot().getValueById(2131362838))

        // Added with the commodity code and unit of measure not picked: the form stays and their rows say why.
        assertTrue(tap(form.binding.nonCatalogAddToCartFooterButton, addToCart))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nonCatalogFragment, host.navController.currentDestination?.id)
        for (row in listOf(R.id.commodity_code, R.id.unit_of_measure)) {
            val cell = form.requireView().findViewById<View>(row)!!.findViewById<GenericListPickerFormCell<*, *>>(R.id.list_picker_cell)!!
            assertEquals("This field cannot be empty.", cell.helperView?.takeIf { it.isShown }?.text?.toString())
        }

        // The pickers' results, as the form's picker hands them on.
        listOf(
            Triple("Description.CommonCommodityCode", "Office lighting", NonCatalogSchemaValueId("C1", "CC")),
            Triple("Description.UnitOfMeasure", "Each", NonCatalogSchemaValueId("EA", "UOM")),
            Triple("Supplier", "Lamp Co", NonCatalogSchemaValueId("S7", "SUP")),
        ).forEach { (picker, label, id) ->
            host.childFragmentManager.setFragmentResult(
                PickerFragment.RESULT_KEY,
                bundleOf(
                    PickerFragment.PICKER_ID to picker,
                    PickerFragment.PICKER_ITEM_VALUE to label,
                    PickerFragment.PICKER_ITEM_ID to id.joinIds()
                )
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = form.viewModel
        assertEquals("S7", viewModel.supplier.value.id)

        // The footer's button: the item goes to the cart, the screen says so and returns to the catalog.
        assertTrue(tap(form.binding.nonCatalogAddToCartFooterButton, addToCart))
        waitFor { true.takeIf { host.navController.currentDestination?.id != R.id.nonCatalogFragment } }
        assertTrue(viewModel.itemAdded.value)
        assertEquals(R.id.shoppingFragment, host.navController.currentDestination?.id)
        val added = "The item was added to the cart."
        assertEquals(added, waitFor { texts(menu.window.decorView).firstOrNull { it == added } })
        // Let it time out: the snackbar manager is one for the whole test run and would hold later tests' messages back.
        waitFor { true.takeUnless { texts(menu.window.decorView).contains(added) } }
    }

    @Test
    @Config(qualifiers = "+h2000dp", shadows = [build.Start.VectorIconBitmap::class])
    fun entriesTypedBeforeACommodityCodeIsPickedStayAndAreWhatTheAddSends() {
        val menu = demoMenu()
        val host = navHost(menu)
        host.navController.navigate(R.id.nonCatalogFragment)
        val form = waitFor { host.childFragmentManager.primaryNavigationFragment as? NonCatalogFragment }
        val cell = { id: Int -> form.view?.findViewById<SimplePropertyFormCell>(id) }
        // Short name, description, quantity and price.
        val typed = mapOf(2131362836 to "Laptop stand", 2131362835 to "Aluminium stand", 2131362838 to "2", 2131362837 to "35")
        waitFor { cell(2131362836) }
        typed.forEach { (id, text) -> cell(id)!!.value = text }
        // The commodity code's picker is a screen of its own: a row is picked, and back the form's views are built again.
        pick(menu, "Commodity code Required", "Computer accessories, IT Accessories (432116)")
        await(menu, "the short name") { cell(2131362836)?.isShown == true }
        assertEquals(typed.values.toList(), typed.keys.map { cell(it)!!.value.toString() })
        assertEquals(listOf<Any>("Laptop stand", "Aluminium stand", 2, "35"), typed.keys.map { form.viewModel.getFormSnapshot().getValueById(it) })
    }

    @Test
    // The pickers draw a vector icon by the row picked, which legacy graphics draw only through the start's shadow.
    @Config(shadows = [build.Start.VectorIconBitmap::class])
    fun onlineAnItemWithTheServersCommodityCodeAndUnitIsRequested() {
        val server = StandInServer().start().also { this.server = it }
        val menu = onlineMenu(server)
        val host = navHost(menu)
        host.navController.navigate(ShoppingNavItem.SHOPPING.destination)
        // Laid out as it is looked for: the server's answer may come after the list's first layout, and a window here
        // is never drawn (legacy graphics), so the list's new rows are laid out only when asked.
        tap(menu, menu.getString(R.string.text_button_text_shopping))
        val form = waitFor { host.childFragmentManager.primaryNavigationFragment as? NonCatalogFragment }
        // Each picker lists the server's values; the row touched is handed back to the form.
        for ((cell, row) in listOf("Commodity code Required" to "Supplies, Office supplies (44120000)", "Unit of measure Required" to "Each")) {
            pick(menu, cell, row)
        }
        form.requireView().findViewById<SimplePropertyFormCell>(2131362836)!!.value = "Desk lamp"
        form.requireView().findViewById<SimplePropertyFormCell>(2131362835)!!.value = "LED desk lamp"
        form.requireView().findViewById<SimplePropertyFormCell>(2131362837)!!.value = "19.90"
        assertTrue(tap(form.binding.nonCatalogAddToCartFooterButton, menu.getString(R.string.add_to_cart)))
        waitFor { true.takeIf { host.navController.currentDestination?.id == R.id.shoppingFragment } }
        // The server holds it in ada's cart, with the values picked.
        val line = server.store.part(Requisitions::class.java) { error("no requisitions") }.all.flatMap { it.lines }.single { it.nonCatalog }
        assertEquals(listOf("Desk lamp", "19.9", "44120000", "EA", "true"),
            listOf(line.name, line.price, line.commodityCode, line.uom, "${line.nonCatalog}"))
    }

    /** A touch on [cell] opens its picker; [row] is touched there, and back in the form the row shows. */
    private fun pick(menu: com.sap.ariba.ibx.ui.MenuActivity, cell: String, row: String) {
        await(menu, cell) { shown(menu, cell) != null }
        click(menu, shown(menu, cell)!!)
        await(menu, row) { shown(menu, row) != null }
        touch(menu, shown(menu, row)!!)
        repeat(20) { settle(menu) }
        menu.onBackPressedDispatcher.onBackPressed()
        await(menu, "$row in the form") { shown(menu, row) != null && shown(menu, cell) != null }
    }
}
