/*
 * Tests where the buttons of a section header sit and how focus moves through them. The first test
 * shows that an enabled start button renders before the header and a disabled end button after it.
 * The second switches accessibility and touch exploration on through Robolectric's
 * AccessibilityManager shadow and makes the end button far too wide. It then checks that focus can
 * move on from the header and that both texts are still shown.
 */
package com.sap.cloud.mobile.fiori.compose.section

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SectionHeaderFooterTest {
    @Test
    fun enabledButtonsGoBeforeTheHeaderAndDisabledOnesAfterIt() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                SectionHeaderFooter(
                    header = "Line items",
                    startButtons = { Text("Sort") },
                    endButtons = { Text("See all") },
                    isStartButtonEnabled = true,
                    isEndButtonEnabled = false,
                )
            }
        }
        // Ordered comparison: the start button's text, then the header, then the end button's
        // text.
        assertEquals(listOf("Sort", "Line items", "See all"), activity.texts())
    }

    @Test
    fun focusMovesOnFromTheHeaderWhenItsWideButtonsSitBelowIt() {
        // The shadow of the application's AccessibilityManager reports both flags as on, for any
        // code that reads them during composition.
        val accessibility = RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java)
        shadowOf(accessibility).setEnabled(true)
        shadowOf(accessibility).setTouchExplorationEnabled(true)
        // It is assigned inside the composition, so it is only readable after composeInActivity
        // has run; an earlier read would throw UninitializedPropertyAccessException.
        lateinit var focusManager: FocusManager
        val activity = composeInActivity {
            focusManager = LocalFocusManager.current
            FioriHorizonTheme(darkTheme = false) {
                // A width of 2000dp is wider than the window, so the button cannot share a row
                // with the header.
                SectionHeaderFooter(header = "Line items", endButtons = { Text("See all", Modifier.width(2000.dp)) })
            }
        }
        idle()
        // moveFocus returns true only if focus actually moved, so this proves the first Next step
        // goes somewhere.
        assertTrue(focusManager.moveFocus(FocusDirection.Next))
        // The result of the second step is not checked; only the texts that remain afterwards are.
        focusManager.moveFocus(FocusDirection.Next)
        idle()
        assertEquals(listOf("Line items", "See all"), activity.texts())
    }
}
