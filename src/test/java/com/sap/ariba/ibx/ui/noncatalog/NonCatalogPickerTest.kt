package com.sap.ariba.ibx.ui.noncatalog

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.noncatalog.picker.NonCatalogPickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The non-catalog form's supplier, picked in the value picker that the form's supplier row opens (demo menu). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class NonCatalogPickerTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theSupplierPickedInThePickerFillsTheForm() {
        // Frames run only as the clock moves on: the menu's loading indicators animate without end.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        val menu = Robolectric.buildActivity(MenuActivity::class.java, MenuActivity.buildIntent(app, null, true, null)).setup().get()
        val host = menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The menu settles on its start screen first (the demo realm's set-up returns to it).
        idle()
        host.navController.navigate(R.id.nonCatalogFragment)
        idle()
        assertEquals(R.id.nonCatalogFragment, host.navController.currentDestination?.id)
        println("DEBUG fragments=" + host.childFragmentManager.fragments + " saved=" + host.childFragmentManager.isStateSaved + " state=" + menu.lifecycle.currentState + " nav=" + host.navController.currentBackStack.value.map { it.destination.navigatorName + ":" + it.destination.id } + " nc=" + R.id.nonCatalogFragment)
        val form = host.childFragmentManager.fragments.filterIsInstance<NonCatalogFragment>().single()

        // The supplier row opens the picker on the demo suppliers.
        form.requireView().findViewById<View>(R.id.supplier)!!.performClick()
        idle()
        assertEquals(R.id.nonCatalogPickerFragment, host.navController.currentDestination?.id)
        val picker = host.childFragmentManager.fragments.filterIsInstance<NonCatalogPickerFragment>().single()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val shown = row.findViewById<TextView>(R.id.label)!!.text.toString()
        assertTrue(shown, shown.startsWith("0000056780 OfficeEquipment.com"))
        row.performClick()
        idle()

        // Going back hands the choice to the form: its supplier id and the row's text.
        picker.onBackPressed()
        idle()
        assertEquals(R.id.nonCatalogFragment, host.navController.currentDestination?.id)
        assertEquals("0000056780", form.viewModel.supplier.value.id)
        assertEquals(shown, form.viewModel.registeredInputs[R.id.supplier.toString()]?.currentValue)
    }
}
