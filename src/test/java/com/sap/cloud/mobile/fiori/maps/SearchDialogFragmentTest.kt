package com.sap.cloud.mobile.fiori.maps

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.maps.search.SearchDialogFragment
import mapsearch.AddressLocation
import mapsearch.SearchAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchDialogFragmentTest {
    /** Typing asks the agent for addresses; the one picked from the list reaches the listener and the dialog closes. */
    @Test
    fun typedQueryListsAddressesAndThePickedOneIsReported() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.sap.ariba.ibx.R.style.Theme_Fiori2)
        val host = controller.setup().get()
        val dialog = SearchDialogFragment()
        val queries = mutableListOf<String>()
        dialog.setSearchAgent(object : SearchAgent {
            override fun findAddresses(query: String, dialog: SearchDialogFragment) {
                queries += query
                dialog.onAddressesFound(listOf(AddressLocation("$query Street 1", 49.3, 8.6), AddressLocation("$query Street 2", 49.4, 8.7)))
            }

            override fun findLocation(query: String, dialog: SearchDialogFragment) {}
        })
        var picked: AddressLocation? = null
        dialog.setLocationSelectedListener { picked = it }
        dialog.show(host.supportFragmentManager, "search")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<FioriMapSearchView>(R.id.fiori_map_search_view)!!.setQuery("Main", false)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.addressesList)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 800)
        assertEquals(listOf("Main"), queries)
        assertEquals(2, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Main Street 2", picked!!.address)
        assertFalse(dialog.isAdded)
    }
}
