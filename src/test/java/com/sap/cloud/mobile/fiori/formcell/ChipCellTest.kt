/*
 * Builds a ChipCell by hand in an activity themed with Theme_Fiori2 and gives it three size
 * options. It then selects chips by tap and from code and checks the value and the listener
 * reports after each.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sap.cloud.mobile.fiori.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChipCellTest {

    @Test
    fun theTappedChipIsTheValueAndIsReported() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Fiori2)
        val activity = controller.setup().get()
        // as the form cell adapter builds its choice cell
        val cell = ChipCell(activity, null)
        // -1 is not the index of any option.
        cell.value = -1
        cell.editable = true
        // -2 is LayoutParams.WRAP_CONTENT, for both width and height.
        cell.chipLayoutParams = android.widget.LinearLayout.LayoutParams(-2, -2)
        View.inflate(activity, R.layout.fiori_chip_cell, cell)
        cell.setSingleLine(true)
        activity.setContentView(cell)
        val reported = mutableListOf<Int>()
        cell.setCellValueChangeListener(object : FormCell.CellValueChangeListener<Any?>() {
            override fun cellChangeHandler(value: Any?) { reported += value as Int }
        })
        cell.setValueOptions(arrayOf("Small", "Medium", "Large"))

        // Child 1 is Medium. The value is the chip's index, 1, not its label.
        cell.chipGroup.getChildAt(1).performClick()
        assertEquals(1, cell.value)
        assertEquals(listOf(1), reported)

        // a chip set from code is shown checked and reported like a tap
        cell.setValue(2)
        // Setting the value from code reports as well, so the list holds 1 from the tap and then
        // 2.
        assertEquals(listOf(1, 2), reported)
        assertEquals(2, cell.value)
    }
}
