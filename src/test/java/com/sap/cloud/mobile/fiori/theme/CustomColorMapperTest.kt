package com.sap.cloud.mobile.fiori.theme

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.sap.cloud.mobile.fiori.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomColorMapperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A theme file naming no palette colour, or one that is not JSON, is refused and leaves the palette as it is. */
    @Test
    fun unknownColourOrBadJsonChangesNothing() {
        val mapper = CustomColorMapper(context)
        assertFalse(mapper.updateColors("""{"mapping":[{"color":"nope","value":"#123456"}]}""" as CharSequence))
        assertFalse(mapper.updateColors("not json" as CharSequence))
        assertEquals(0xFF0A6ED1.toInt(), context.getColor(R.color.sap_custom_morning_s2))
    }
}
