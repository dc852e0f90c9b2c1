/*
 * Opens the duration dialog by clicking the cell's row and sets hours and a minute step in its
 * time picker. It then confirms with OK and checks the stored duration, the single report and that
 * the dialog has closed.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.widget.Button
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import com.sap.cloud.mobile.fiori.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DurationFormCellTest {

    @Test
    fun theTimePickedInTheDialogIsTheDurationAndIsReported() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Fiori2)
        val activity = controller.setup().get()
        val cell = DurationFormCell(activity)
        activity.setContentView(cell)
        val reported = mutableListOf<String>()
        cell.setCellValueChangeListener(object : FormCell.CellValueChangeListener<Any?>() {
            override fun cellChangeHandler(value: Any?) { reported += value.toString() }
        })

        cell.rowLayout.performClick()
        // The dialog is read after the row click has shown it. The picker and the OK button are
        // found inside it by id.
        val dialog = cell.timePickerDialog
        val picker = dialog.findViewById<TimePicker>(R.id.duration_time_picker)!!
        picker.hour = 2
        // the minute spinner counts steps of the cell's interval (5 minutes): step 3 is 15 minutes
        picker.minute = 3
        // OK turns the picker's hour and minute step into the cell's duration and reports it.
        dialog.findViewById<Button>(R.id.duration_dialog_ok)!!.performClick()

        assertEquals(2, cell.duration.hours)
        assertEquals(15, cell.duration.minutes)
        // The report is the duration as text: 2 hours and 3 × 5 = 15 minutes give "2 Hrs 15 Min",
        // reported exactly once.
        assertEquals(listOf("2 Hrs 15 Min"), reported)
        // Confirming with OK also dismisses the dialog.
        assertFalse(dialog.isShowing)
    }
}
