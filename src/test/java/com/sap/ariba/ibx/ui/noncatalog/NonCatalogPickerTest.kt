package com.sap.ariba.ibx.ui.noncatalog

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.touch
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell
import com.sap.ariba.ibx.ui.noncatalog.picker.NonCatalogPickerFragment
import com.sap.ariba.ibx.ui.picker.PickerSearchListener
import com.sap.ariba.ibx.ui.picker.PickerUiData
import app.screen.ResultContentState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The non-catalog form's supplier, picked in the value picker that the form's supplier row opens (demo menu). */
@RunWith(RobolectricTestRunner::class)
// Tall enough that the form's last row, the supplier, is on screen for a finger.
@Config(application = SAPAribaApplication::class, qualifiers = "h2000dp")
class NonCatalogPickerTest {
    @After
    fun tearDown() = closeDemoMenus()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(200) {
            idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        return get()!!
    }

    @Test
    fun theSupplierPickedInThePickerFillsTheForm() {
        // The menu as the launcher's demo button opens it (the demo's values come from the app's own sources), settled
        // on its start screen first (the demo realm's set-up returns to it).
        val menu = demoMenu()
        val host = navHost(menu)
        host.navController.navigate(R.id.nonCatalogFragment)
        idle()
        assertEquals(R.id.nonCatalogFragment, host.navController.currentDestination?.id)
        host.childFragmentManager.executePendingTransactions()
        val form = host.childFragmentManager.fragments.filterIsInstance<NonCatalogFragment>().single()

        // The form's rows are built once its inputs load; a finger on the supplier row's label reaches the list picker
        // cell (ListPickerFormInputView hands its click listener to it), which opens the picker.
        val cell = waitFor { form.requireView().findViewById<View>(R.id.supplier) }
            .findViewById<GenericListPickerFormCell<*, *>>(R.id.list_picker_cell)!!
        touch(menu, cell.keyLabel!!)
        host.childFragmentManager.executePendingTransactions()
        assertEquals(R.id.nonCatalogPickerFragment, host.navController.currentDestination?.id)
        val picker = host.childFragmentManager.fragments.filterIsInstance<NonCatalogPickerFragment>().single()
        // The picker lists the demo suppliers; a row's tap selects its supplier (the adapter's row click).
        val supplier = waitFor {
            ((picker.viewModel.uiState.value as? ResultContentState)?.data as? PickerUiData)
                ?.items?.firstOrNull { it.item.id.startsWith("0000056780") }
        }
        // A search submitted once the list is shown loads a fresh list: the old options are not kept beside the new.
        PickerSearchListener(picker).onQueryTextSubmit("Office")
        assertEquals(3, waitFor { picker.viewModel.items.value.size.takeIf { picker.viewModel.loading.value == false } })
        val shown = supplier.item.toDisplayValue(picker.requireContext())
        assertTrue(shown, shown.startsWith("0000056780 OfficeEquipment.com"))
        picker.adapter.onItemClick(supplier)
        idle()

        // Going back hands the choice to the form: its supplier id and the row's text.
        picker.onBackPressed()
        idle()
        host.childFragmentManager.executePendingTransactions()
        idle()
        assertEquals(R.id.nonCatalogFragment, host.navController.currentDestination?.id)
        assertEquals("0000056780", form.viewModel.supplier.value.id)
        assertEquals(shown, form.viewModel.registeredInputs[R.id.supplier.toString()]?.currentValue)
    }
}
