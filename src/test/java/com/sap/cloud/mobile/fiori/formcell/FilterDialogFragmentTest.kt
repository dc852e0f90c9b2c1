/*
 * Shows a one-section filter dialog whose rows are a filter chip cell, a separator and a list
 * picker. It then follows the picker's round trip: a click starts a list filter activity with the
 * options, and a local broadcast of the picked ids sets the picker's value, its shown text and the
 * listener report. FruitFilter answers the fragment's questions about sections, rows and cell
 * types, and fills only the picker row.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.sap.cloud.mobile.fiori.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilterDialogFragmentTest {
    /** A filter of one section: chips, a gap and a list picker over three fruit. */
    class FruitFilter : FilterDialogFragment() {
        /**
         * Every value the picker reports is kept here for the last assertion.
         */
        val picked = mutableListOf<List<Int>>()
        override fun getNumberOfSections() = 1
        override fun getCountOfItemsInSection(section: Int) = 3
        /**
         * The row index picks the type: 0 chips, 1 separator, 2 list picker. The list has three
         * entries to match the item count of 3.
         */
        override fun getCellTypeInSectionAtRow(section: Int, row: Int) =
            listOf(FormCell.WidgetType.FILTERCHIP, FormCell.WidgetType.Separator, FormCell.WidgetType.LISTPICKER)[row]
        override fun fillCellAtPosition(section: Int, row: Int, cell: FormCell<*>) {
            // Rows 0 and 1 are left as the fragment builds them. Only row 2 gets a key, options
            // and a listener.
            if (row == 2) {
                @Suppress("UNCHECKED_CAST")
                val picker = cell as ListPickerFormCell
                picker.setKey("Fruit")
                picker.setValueOptions(arrayOf("Apple", "Banana", "Cherry"))
                picker.setCellValueChangeListener(object : FormCell.CellValueChangeListener<List<Int>>() {
                    override fun cellChangeHandler(value: List<Int>) { picked.add(value) }
                })
            }
        }
        /**
         * Reset does nothing and the change flag is always false; the test uses neither.
         */
        override fun resetChangeHandler() {}
        override fun filterHasChanged() = false
    }

    @Test
    fun listPickerRowOfTheFilterTakesThePickedOption() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Fiori2)
        val host = controller.setup().get()
        val filter = FruitFilter()
        filter.show(host.supportFragmentManager, "filter")
        // Showing a dialog fragment is committed on the main looper, so idling it creates the
        // dialog and its list before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = filter.dialog!!.findViewById<RecyclerView>(R.id.fd_filter_dialog_recycler_view)!!
        // Measuring and laying out the RecyclerView binds its rows, so view holders exist for
        // positions 0 and 2.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView is FilterChipFormCell)
        val picker = list.findViewHolderForAdapterPosition(2)!!.itemView as ListPickerFormCell
        // Runs the picker's click handling directly. Robolectric records the activity this starts
        // instead of launching it.
        picker.callOnClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(TextViewFormCellFilterActivity::class.java.name, started.component!!.className)
        // The options travel as a string array list under an extra whose key is this number
        // written as a string.
        assertEquals(listOf("Apple", "Banana", "Cherry"), started.getStringArrayListExtra(2132017858.toString()))

        // the list filter hands the picked rows back when it closes
        LocalBroadcastManager.getInstance(host).sendBroadcast(
            Intent(ListFormCellFilterActivity.ACTION_ITEMS_SELECTED).putIntegerArrayListExtra("IDS_FOR_SELECTED_ITEM", arrayListOf(1)))
        // The broadcast carries the selected id 1 under IDS_FOR_SELECTED_ITEM. Local broadcasts
        // are delivered through the main looper, so it is idled before the picker is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1), picker.value)
        // Id 1 is the second option, so the shown text is Banana.
        assertEquals("Banana", picker.displayValueView.text.toString())
        // The listener got exactly one report, the list [1].
        assertEquals(listOf(listOf(1)), filter.picked)
    }
}
