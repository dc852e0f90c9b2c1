/*
 * Drives the text-row filter activity end to end. The intent supplies three colour names and one
 * preselected index; a tap adds a second index, and going up sends the selection as a local
 * broadcast and finishes the activity. The receiver is registered with LocalBroadcastManager
 * before the activity is built, so it catches that broadcast.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.fiori.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class TextViewFormCellFilterActivityTest {

    @Test
    fun tappedRowsAreHandedBackWhenGoingUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Each broadcast appends its index list here, or null if the extra is missing.
        val handedBack = mutableListOf<List<Int>?>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                handedBack += intent.getIntegerArrayListExtra("IDS_FOR_SELECTED_ITEM")
            }
        }, IntentFilter(ListFormCellFilterActivity.ACTION_ITEMS_SELECTED))
        // The names go under the numeric key as written, and index 2 (Blue) is preselected under
        // IDS_FOR_SELECTED_ITEM.
        val intent = Intent(context, TextViewFormCellFilterActivity::class.java)
            .putStringArrayListExtra(2132017858.toString(), arrayListOf("Red", "Green", "Blue"))
            .putIntegerArrayListExtra("IDS_FOR_SELECTED_ITEM", arrayListOf(2))
        val controller = Robolectric.buildActivity(TextViewFormCellFilterActivity::class.java, intent)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_DarkActionBar)
        val screen = controller.setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list_filter_view_item)!!
        // An UNSPECIFIED measure plus a fixed layout let the RecyclerView bind rows, so a holder
        // exists at position 5.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // rows: all-items label, the picked Blue, separator, picked label, then Red, Green, Blue
        assertEquals(7, list.adapter!!.itemCount)
        // Position 5 is Green, which is index 1 in the names list.
        list.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Selections keep their order: the preselected 2 first, then the tapped 1.
        assertEquals(listOf(2, 1), screen.selections)

        // Calls onOptionsItemSelected with the home id, the same route the up button takes.
        screen.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one broadcast arrived, carrying [2, 1].
        assertEquals(listOf<List<Int>?>(listOf(2, 1)), handedBack)
        assertTrue(screen.isFinishing)
    }
}
