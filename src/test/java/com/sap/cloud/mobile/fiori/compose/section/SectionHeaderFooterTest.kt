package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.material3.Text
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        assertEquals(listOf("Sort", "Line items", "See all"), activity.texts())
    }
}
