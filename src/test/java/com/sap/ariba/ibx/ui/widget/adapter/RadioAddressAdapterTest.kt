/*
 * Binds one RadioAddressAdapter view holder to the first address, then rebinds the same holder to
 * the second, as recycling would. It checks that the radio button's text and checked state follow
 * the bound item, and that a click reports the item bound most recently.
 */
package com.sap.ariba.ibx.ui.widget.adapter

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.data.dto.address.AddressItem
import com.sap.ariba.ibx.data.dto.address.LineItemLevelAddressItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadioAddressAdapterTest {

    @Test
    fun tappingAnAddressRowReportsTheAddressBoundThereNow() {
        val chosen = mutableListOf<AddressItem>()
        val adapter = RadioAddressAdapter { chosen += it }
        // isSelected is true, so the first binding checks the radio button.
        val plant = LineItemLevelAddressItem(id = "1000", isSelected = true, plant = "1000", description = "Main plant")
        // isSelected keeps its default here. The unchecked assertion after rebinding shows that
        // the default is false.
        val depot = LineItemLevelAddressItem(id = "2000", plant = "2000", description = "North depot")
        adapter.submitList(listOf(plant, depot))

        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 0)
        adapter.onBindViewHolder(holder, 0)
        val radioButton = holder.binding.radioButton
        // The row text joins plant and description with a space: 1000 and Main plant give 1000
        // Main plant.
        assertEquals("1000 Main plant", radioButton.text.toString())
        assertTrue(radioButton.isChecked)

        // The recycled row now shows the depot: a tap reports the depot, not the plant bound before.
        adapter.onBindViewHolder(holder, 1)
        // Rebinding clears the check left over from the first item instead of keeping it.
        assertFalse(radioButton.isChecked)
        radioButton.performClick()
        assertEquals(listOf<AddressItem>(depot), chosen)
    }
}
