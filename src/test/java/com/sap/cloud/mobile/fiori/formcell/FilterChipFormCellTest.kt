/*
 * Covers a filter chip cell whose value is a list of selected option indexes. It checks how the
 * selection is trimmed when the options shrink, and how saved state survives a real Parcel into a
 * second cell. cell() builds each cell in its own activity with the same three options.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.sap.cloud.mobile.fiori.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterChipFormCellTest {
    private fun cell(): FilterChipFormCell {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Fiori2)
        val host = controller.setup().get()
        return FilterChipFormCell(host).also {
            host.setContentView(it)
            it.setValueOptions(arrayOf("Apples", "Pears", "Plums"))
        }
    }

    @Test
    fun fewerOptionsKeepOnlyTheSelectionsThatStillHaveAChip() {
        val cell = cell()
        cell.setValue(listOf(0, 2))

        cell.setValueOptions(arrayOf("Kiwis", "Limes"))
        // Two options leave index 2 without a chip, so it is dropped. Index 0 stays even though
        // its label changed.
        assertEquals(listOf(0), cell.value)
    }

    @Test
    fun theSelectionComesBackThroughAParcel() {
        val cell = cell()
        cell.setValue(listOf(1))
        val parcel = Parcel.obtain()
        // Writing the state into a Parcel and reading it back checks that it is truly parcelable,
        // not just handed over by reference.
        parcel.writeParcelable(cell.onSaveInstanceState(), 0)
        parcel.setDataPosition(0)
        // The cell's class loader is passed so the parcel can recreate the saved-state class.
        val restored = parcel.readParcelable<Parcelable>(FilterChipFormCell::class.java.classLoader)!!
        parcel.recycle()

        val other = cell()
        // A second, separate cell receives the state, so the selection cannot come from the first
        // cell.
        other.onRestoreInstanceState(restored)
        assertEquals(listOf(1), other.value)
    }
}
