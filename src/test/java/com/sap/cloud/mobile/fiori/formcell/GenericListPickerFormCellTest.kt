/*
 * Drives a generic list picker form cell through its full round trip under Robolectric. A host
 * activity holds the cell, the cell asks the host to start a picker, and openPicker builds that
 * picker activity by hand from the intent the host recorded. FruitPicker supplies the picker's
 * rows from a fixed list of three names. Each test calls setPickerActivity before openPicker and
 * drains the main looper after every click, so posted work has run before the asserts. The last
 * test only reads the argument bundle that the fragment factory builds.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.content.Context
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.footer.PersistentFooter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GenericListPickerFormCellTest {
    /** The app's side of a list picker: three fruit, each shown as a text row. */
    class FruitPicker : GenericListPickerFormCellActivity<TextView, String>() {
        /**
         * Each row's id is the fruit name itself, so getId(1) gives "Banana", and that string is
         * what ends up in selections and in the cell's value.
         */
        private val fruit = listOf("Apple", "Banana", "Cherry")
        override fun getId(position: Int) = fruit[position]
        override fun getItemCount() = fruit.size
        /**
         * Every row has view type 0, so onCreateView always builds a plain TextView.
         */
        override fun getItemViewType(position: Int) = 0
        override fun onCreateView(viewType: Int, parent: Context) = TextView(parent)
        /**
         * Binding writes the id as the row text, so the shown label and the picked value are the
         * same string.
         */
        override fun onBindView(view: TextView, id: String) { view.text = id }
    }

    /**
     * Runs every task queued on the main looper, so clicks, activity starts and results posted
     * there have happened before the next assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openPicker(cell: GenericListPickerFormCell<TextView, String>, host: AppCompatActivity): FruitPicker {
        // Robolectric starts no activity here; the host shadow only records the start request, so
        // the picker has to be built from that record.
        cell.launchPicker()
        // Takes the latest start-for-result request that the host shadow recorded; its intent
        // carries the extras the picker reads.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val controller = Robolectric.buildActivity(FruitPicker::class.java, intent)
        // The theme is set on the bare activity before setup() runs onCreate, so the picker's
        // layout inflates under the Fiori theme.
        controller.get().setTheme(R.style.Theme_Fiori2)
        return controller.setup().get().also { idle() }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 by 1920 layout gives the
     * RecyclerView room to bind rows; without a layout, findViewHolderForAdapterPosition finds no
     * holders.
     */
    private fun list(picker: FruitPicker): RecyclerView = picker.findViewById<RecyclerView>(R.id.recyclerview)!!.also {
        it.measure(0, 0)
        it.layout(0, 0, 1080, 1920)
    }

    @Test
    fun pickedItemsBecomeTheCellsValueWhenDone() {
        val hostController = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes on before setup(), as in openPicker.
        hostController.get().setTheme(R.style.Theme_Fiori2)
        val host = hostController.setup().get()
        val cell = GenericListPickerFormCell<TextView, String>(host, null)
        host.setContentView(cell)
        // The cell gets its own FruitPicker instance; the activity the test clicks in is a
        // separate FruitPicker built from the intent.
        cell.setPickerActivity(FruitPicker())

        val picker = openPicker(cell, host)
        // row 0 is the all-items row with its select-all button; the items follow it
        list(picker).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        // Only the row at position 2 has been clicked, so Banana is the single pick.
        assertEquals(listOf("Banana"), picker.selections)
        // The footer's primary button is the done action; the asserts below show that it finishes
        // the picker and hands the pick to the cell.
        picker.findViewById<PersistentFooter>(R.id.fsl_persistent_footer_primary_button)!!.primaryButton.performClick()
        idle()

        assertTrue(picker.isFinishing)
        assertEquals(listOf("Banana"), cell.value)
        // With a single pick, the displayed text is just that one name.
        assertEquals("Banana", cell.displayValue.toString())
    }

    @Test
    fun closingWithoutDoneKeepsTheEarlierValue() {
        val hostController = Robolectric.buildActivity(AppCompatActivity::class.java)
        hostController.get().setTheme(R.style.Theme_Fiori2)
        val host = hostController.setup().get()
        val cell = GenericListPickerFormCell<TextView, String>(host, null)
        host.setContentView(cell)
        cell.setPickerActivity(FruitPicker())
        // This earlier value is what closing without done must leave in place.
        cell.setValue(listOf("Apple"))
        // With the exit dialog off, closing needs no confirmation, so the picker finishes straight
        // away.
        cell.setShowExitDialog(false)

        val picker = openPicker(cell, host)
        // with Apple picked the rows are: summary, Apple, divider, all-items footer, then the three items
        list(picker).findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        idle()
        // Cherry is added after Apple, which was already picked from the cell's value.
        assertEquals(listOf("Apple", "Cherry"), picker.selections)
        // the toolbar's close button leaves without saving
        val toolbar = picker.findViewById<MaterialToolbar>(R.id.titleToolBar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }.performClick()
        // Drains the looper so the finish posted by the close button has run.
        idle()

        assertTrue(picker.isFinishing)
        // Close does not commit, so the cell still holds only Apple, not the picker's two
        // selections.
        assertEquals(listOf("Apple"), cell.value)
    }

    @Test
    fun newInstanceHandsOnTheResetFlagAndKeepsTheExitDialog() {
        // newInstance takes a layout, a list id, a title, a button label and four flags; in this
        // call the sixth argument is the only flag that is true.
        val args = GenericListPickerFormCellFragment.newInstance<TextView, String>(
            R.layout.fiori_formcell_generic_dialog_content, R.id.fiori_formcell_generic_dialog_list,
            "Fruit", "Done", false, true, false, false).arguments!!
        // The flags are read back from the bundle under their string keys.
        assertTrue(args.getBoolean("RESET_ENABLED"))

        val withoutReset = GenericListPickerFormCellFragment.newInstance<TextView, String>(
            R.layout.fiori_formcell_generic_dialog_content, R.id.fiori_formcell_generic_dialog_list,
            "Fruit", "Done", false, false, false, false).arguments!!
        // Even with all four flags false, the bundle still has SHOW_EXIT_DIALOG set to true.
        assertTrue(withoutReset.getBoolean("SHOW_EXIT_DIALOG"))
    }
}
