/*
 * Exercises the map search dialog with a fake SearchAgent that answers at once. Typing without
 * submitting calls findAddresses, and its results fill the address list. Submitting calls
 * findLocation: onLocationFound reports a single location straight away, or opens a
 * CurrentLocationSelectionDialogFragment tagged "dialog" to choose among several. The picked
 * AddressLocation reaches the listener given to setLocationSelectedListener, and the dialogs
 * close. The last test destroys the activity while the search is showing.
 */
package com.sap.cloud.mobile.fiori.maps

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.maps.search.CurrentLocationSelectionDialogFragment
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
            // The fake answers inside the call, so the list is filled before setQuery returns and
            // no looper drain is needed before the asserts.
            override fun findAddresses(query: String, dialog: SearchDialogFragment) {
                queries += query
                // Both results are built from the query, so "Main" gives Main Street 1 and Main
                // Street 2.
                dialog.onAddressesFound(listOf(AddressLocation("$query Street 1", 49.3, 8.6), AddressLocation("$query Street 2", 49.4, 8.7)))
            }

            // Left empty because this test only types and never submits.
            override fun findLocation(query: String, dialog: SearchDialogFragment) {}
        })
        var picked: AddressLocation? = null
        dialog.setLocationSelectedListener { picked = it }
        // Shown and then drained, so the dialog's view exists before requireView.
        dialog.show(host.supportFragmentManager, "search")
        shadowOf(Looper.getMainLooper()).idle()

        // Passing false means no submit, so findAddresses is the only lookup expected, once with
        // "Main".
        dialog.requireView().findViewById<FioriMapSearchView>(R.id.fiori_map_search_view)!!.setQuery("Main", false)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.addressesList)!!
        // The list needs a size before it binds holders that can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 800)
        assertEquals(listOf("Main"), queries)
        assertEquals(2, list.adapter!!.itemCount)

        // Position 1 is the second address, Main Street 2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Main Street 2", picked!!.address)
        // Picking an address also removes the search dialog.
        assertFalse(dialog.isAdded)
    }

    /** A submitted search's locations open the selection dialog, the one picked is reported and both dialogs close; a single one is reported at once. */
    @Test
    fun submittedQueryOffersItsLocationsAndThePickedOneIsReported() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.sap.ariba.ibx.R.style.Theme_Fiori2)
        val host = controller.setup().get()
        val dialog = SearchDialogFragment()
        dialog.setSearchAgent(object : SearchAgent {
            override fun findAddresses(query: String, dialog: SearchDialogFragment) {}

            override fun findLocation(query: String, dialog: SearchDialogFragment) =
                dialog.onLocationFound(listOf(AddressLocation("$query Square", 49.3, 8.6), AddressLocation("$query Station", 49.4, 8.7)))
        })
        var picked: AddressLocation? = null
        dialog.setLocationSelectedListener { picked = it }
        dialog.show(host.supportFragmentManager, "search")
        shadowOf(Looper.getMainLooper()).idle()

        // Passing true submits the query, which sends it to findLocation.
        dialog.requireView().findViewById<FioriMapSearchView>(R.id.fiori_map_search_view)!!.setQuery("Central", true)
        shadowOf(Looper.getMainLooper()).idle()
        // Two locations mean a choice, shown as a separate fragment in the host's manager under
        // the tag "dialog".
        val selection = host.supportFragmentManager.findFragmentByTag("dialog") as CurrentLocationSelectionDialogFragment
        val list = selection.requireView().findViewById<RecyclerView>(R.id.addressesList)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 800)
        // Picks the second location, Central Station.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Central Station", picked!!.address)
        assertFalse(selection.isAdded)
        assertFalse(dialog.isAdded)
        // After the choice, the host's requested orientation is back to unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, host.requestedOrientation)

        // A single location needs no choice: it is reported at once and the search closes.
        val single = SearchDialogFragment()
        // A second search on the same host, whose agent returns a single location.
        single.setSearchAgent(object : SearchAgent {
            override fun findAddresses(query: String, dialog: SearchDialogFragment) {}

            override fun findLocation(query: String, dialog: SearchDialogFragment) =
                dialog.onLocationFound(listOf(AddressLocation("$query Pier", 49.5, 8.8)))
        })
        // Reuses picked, so the assert below can only pass with this search's result.
        single.setLocationSelectedListener { picked = it }
        single.show(host.supportFragmentManager, "search")
        shadowOf(Looper.getMainLooper()).idle()
        single.requireView().findViewById<FioriMapSearchView>(R.id.fiori_map_search_view)!!.setQuery("Harbour", true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Harbour Pier", picked!!.address)
        assertFalse(single.isAdded)
        // Takes the host through pause, stop and destroy at the end of the test.
        controller.pause().stop().destroy()
    }

    /** The activity closing while the search shows takes the dialog down with it, without a crash. */
    @Test
    fun searchShowingWhenItsActivityIsDestroyedIsDetachedQuietly() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.sap.ariba.ibx.R.style.Theme_Fiori2)
        // No agent is set, because only the dialog's lifecycle is under test.
        val dialog = SearchDialogFragment()
        dialog.show(controller.setup().get().supportFragmentManager, "search")
        shadowOf(Looper.getMainLooper()).idle()

        // The activity goes through pause, stop and destroy while the dialog is still showing.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog came down with its activity and is no longer added.
        assertFalse(dialog.isAdded)
    }
}
