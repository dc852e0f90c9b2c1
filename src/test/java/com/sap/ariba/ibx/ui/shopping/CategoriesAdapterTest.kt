/*
 * Binds one CategoriesAdapter row by hand inside a themed activity. It checks that the row shows
 * the second category's title and that clicking the row's container passes that same category to
 * the adapter's callback.
 */
package com.sap.ariba.ibx.ui.shopping

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.sap.ariba.ibx.data.dto.category.CategoriesItem
import com.sap.cloud.mobile.fiori.`object`.ObjectCell
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoriesAdapterTest {

    @Test
    fun tappingACategoryRowOpensTheCategoryShownThere() {
        // The Material Components theme is set before setup(), so it is in place when the row
        // layout is inflated against this activity.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val opened = mutableListOf<CategoriesItem>()
        // The callback records each category it receives, so the assertion can check both which
        // item was reported and that it was reported once.
        val adapter = CategoriesAdapter { opened += it }
        val office = CategoriesItem("C1", "Office supplies", hasSubNodes = true)
        val computers = CategoriesItem("C2", "IT equipment", hasDirectItems = true)
        adapter.submitList(listOf(office, computers))

        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        // Binding position 1 rather than 0 makes the test fail if a click reported the first item
        // instead of the bound one.
        adapter.onBindViewHolder(holder, 1)
        assertEquals("IT equipment", (holder.itemBinding.objectCell as ObjectCell).headline.toString())
        holder.itemBinding.container.performClick()
        assertEquals(listOf(computers), opened)
    }
}
