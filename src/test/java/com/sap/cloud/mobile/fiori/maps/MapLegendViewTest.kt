/*
 * Checks that a map legend scrolls content taller than itself. A 1000 px tall child inside a 100
 * by 100 legend lets scrollTo(0, 300) hold, and the legend is used through an empty anonymous
 * subclass.
 */
package com.sap.cloud.mobile.fiori.maps

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapLegendViewTest {
    /** A legend of the app's own kind scrolls through entries taller than itself. */
    @Test
    fun aLegendScrollsItsEntries() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val legend = object : MapLegendView(context) {}
        // A 1000 px child in a 100 px legend overflows by 900 px, so a scroll to 300 lies inside
        // that range and is not clamped.
        legend.addView(View(context).apply { minimumHeight = 1000 })
        val spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        legend.measure(spec, spec)
        // The legend is laid out before scrolling, so its size and its child's height are known.
        legend.layout(0, 0, 100, 100)
        legend.scrollTo(0, 300)
        assertEquals(300, legend.scrollY)
    }
}
