package com.sap.cloud.mobile.fiori.theme

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.sap.cloud.mobile.fiori.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Pending: needs `--add-opens java.base/java.io=ALL-UNNAMED` in Surefire's argLine (Robolectric's file-descriptor
// interceptor, reached when ParcelFileDescriptor closes after ResourcesProvider.loadFromTable, fails without it).
@RunWith(RobolectricTestRunner::class)
class CustomColorMapperThemeTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A theme file's s2 colour replaces the palette's, and s5 follows it at 8% opacity; clearing restores both. */
    @Test
    fun themeColoursReplaceThePaletteUntilCleared() {
        val mapper = CustomColorMapper(context)
        assertTrue(mapper.updateColors("""{"mapping":[{"color":"s2","value":"#123456"}]}""" as CharSequence))

        assertEquals(0xFF123456.toInt(), context.getColor(R.color.sap_custom_morning_s2))
        assertEquals(0x14123456, context.getColor(R.color.sap_custom_morning_s5))

        mapper.clearMappings()
        assertEquals(0xFF0A6ED1.toInt(), context.getColor(R.color.sap_custom_morning_s2))
    }
}
