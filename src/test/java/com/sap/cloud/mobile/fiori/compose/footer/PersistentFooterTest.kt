package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.material3.Text
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersistentFooterTest {
    private fun shown(mode: ActionMode): List<String> = composeInActivity {
        FioriHorizonTheme(darkTheme = false) {
            PersistentFooter(
                actionMode = mode,
                startAction = { Text("Submit") },
                centerAction = { Text("Save") },
                endAction = { Text("Cancel") },
                topContent = { HelperText("2 items") },
            )
        }
    }.texts()

    @Test
    fun eachActionModeShowsItsActionsInOrder() {
        assertEquals(listOf("Submit", "Cancel", "2 items"), shown(ActionMode.RelatedActions))
        assertEquals(listOf("Submit", "Save", "Cancel", "2 items"), shown(ActionMode.OpposingActions))
        assertEquals(listOf("Submit", "2 items"), shown(ActionMode.SingleAction))
    }
}
