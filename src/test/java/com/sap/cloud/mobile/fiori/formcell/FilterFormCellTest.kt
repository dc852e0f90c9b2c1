/*
 * Taps chips in a filter form cell with three options. It checks that the value holds the indexes
 * of the tapped options and that each tap is reported to the listener.
 */
package com.sap.cloud.mobile.fiori.formcell

import androidx.appcompat.app.AppCompatActivity
import com.sap.cloud.mobile.fiori.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterFormCellTest {

    @Test
    fun tappedOptionsAreTheValueAndAreReported() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Fiori2)
        val activity = controller.setup().get()
        val cell = FilterFormCell(activity, null)
        activity.setContentView(cell)
        val reported = mutableListOf<Any?>()
        cell.setCellValueChangeListener(object : FormCell.CellValueChangeListener<Any?>() {
            override fun cellChangeHandler(value: Any?) { reported += value }
        })
        cell.setValueOptions(arrayOf("In stock", "On sale", "Preferred"))

        cell.chipGroup.getChildAt(2).performClick()
        cell.chipGroup.getChildAt(0).performClick()
        // The value is sorted before comparing, so this holds whether the indexes are kept in tap
        // order (2, 0) or in option order.
        assertEquals(listOf(0, 2), (cell.value as List<*>).sortedBy { it as Int })
        // a second tap takes the option out again
        cell.chipGroup.getChildAt(2).performClick()
        assertEquals(listOf(0), cell.value)
        // Three taps give three reports: 2 added, 0 added, 2 removed.
        assertEquals(3, reported.size)
    }
}
