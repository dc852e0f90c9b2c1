/*
 * Checks what the Horizon theme hands its content: the Horizon colour attributes, the Material
 * background and the dark flag. compose builds a fresh activity, sets the given content and idles
 * the main looper, so the Seen holder is filled before the test reads it. record is the probe
 * placed inside each theme. The third test nests the Horizon theme inside a custom theme to show
 * that named colour roles are replaced and a bad value is skipped.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.customization.CustomColor
import com.sap.cloud.mobile.fiori.compose.customization.CustomColors
import com.sap.cloud.mobile.fiori.compose.customization.FioriCustomTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FioriThemeTest {
    /**
     * Written from inside composition and read afterwards. Each field starts unset, so a probe
     * that never ran shows up as null or Unspecified, and the !! reads then fail.
     */
    private class Seen {
        var attributes: ColorAttributes? = null
        var background: Color = Color.Unspecified
        var dark: Boolean? = null
    }

    private fun compose(content: @Composable (Seen) -> Unit): Seen {
        val seen = Seen()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { content(seen) }
        // Idling the main looper lets pending composition finish before seen is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return seen
    }

    @Composable
    private fun record(seen: Seen) {
        // Read inside whatever theme wraps record, so each test sees the values of its own theme.
        seen.attributes = FioriTheme.getHorizonAttributes()
        seen.background = MaterialTheme.colorScheme.background
        seen.dark = isDarkTheme()
    }

    @Test
    fun darkAndLightThemesGiveTheirPalettes() {
        val dark = compose { seen -> FioriHorizonTheme(darkTheme = true) { record(seen) } }
        assertEquals(DarkBackground, dark.background)
        assertEquals(DarkBackground, dark.attributes!!.backgroundColor)
        assertEquals(LightSecondary, dark.attributes!!.primaryLabel)
        assertTrue(dark.dark!!)

        val light = compose { seen -> FioriHorizonTheme(darkTheme = false) { record(seen) } }
        assertEquals(LightBackground, light.background)
        assertEquals(LightTextPrimary, light.attributes!!.primaryLabel)
        assertFalse(light.dark!!)
    }

    @Test
    fun outsideTheThemeComponentsGetTheLightAttributes() {
        // No theme wraps these calls, so the values come from the defaults that apply outside
        // FioriHorizonTheme.
        val seen = compose { seen -> seen.attributes = getHorizonAttributes(); seen.dark = isDarkTheme() }
        assertEquals(LightBackground, seen.attributes!!.backgroundColor)
        assertFalse(seen.dark!!)
    }

    @Test
    fun customThemeRecoloursTheRolesItNamesAndSkipsBadValues() {
        // "#F03" is three-digit hex, each digit doubled to FF0033 with full alpha, which is the
        // colour the next assertions expect. The second entry's value cannot be parsed as a
        // colour.
        val colors = CustomColors(listOf(CustomColor("b1", "#F03"), CustomColor("t1", "not a colour")))
        val seen = compose { seen ->
            FioriCustomTheme(colors) { FioriHorizonTheme(darkTheme = false) { record(seen) } }
        }
        // The Material scheme and the Horizon attributes both show the new colour, so the
        // customization reaches both.
        assertEquals(Color(0xFFFF0033), seen.background)
        assertEquals(Color(0xFFFF0033), seen.attributes!!.backgroundColor)
        // The unparsable entry leaves its role at the Horizon default.
        assertEquals(LightTextPrimary, seen.attributes!!.primaryLabel)
        // The shared palette itself is never changed by a customization.
        assertEquals(LightBackground, LightHorizonColors.background)
    }
}
