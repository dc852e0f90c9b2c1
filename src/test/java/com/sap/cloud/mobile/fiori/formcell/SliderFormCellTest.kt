/*
 * Checks a slider cell under the Fiori theme. Moving the slider sets the integer value, calls the
 * listener once and updates the shown text, while a typed value outside the range is refused. The
 * listener is typed Any? so the test compares the exact object the cell reports.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.sap.cloud.mobile.fiori.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SliderFormCellTest {

    @Test
    fun theSlidValueIsReportedAndATypedValueOutOfRangeIsRefused() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Fiori2)
        val activity = controller.setup().get()
        val cell = SliderFormCell(activity)
        activity.setContentView(cell)
        val reported = mutableListOf<Any?>()
        cell.setCellValueChangeListener(object : FormCell.CellValueChangeListener<Any?>() {
            override fun cellChangeHandler(value: Any?) { reported += value }
        })

        // The slider's 40f comes out as the Int 40, which is why listOf<Any?>(40) compares equal
        // to what was reported.
        cell.seekbar.value = 40f
        assertEquals(40, cell.integerValue)
        assertEquals(listOf<Any?>(40), reported)
        assertEquals("40", cell.displayValue.toString())

        // a typed value past the maximum (100) leaves the slider where it was
        cell.endLabel.isFocusable = true
        // The end label takes typed input; the text only counts once the editor action below runs.
        cell.endLabel.setText("150")
        // IME_ACTION_DONE is the commit path under test; with 150 refused, the value stays at 40.
        cell.endLabel.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(40, cell.integerValue)
    }
}
