/*
 * Composes the persistent footer once per action mode, with three labelled actions and a helper
 * text, and compares the texts shown in order.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersistentFooterTest {
    /**
     * The start, center and end actions show "Submit", "Save" and "Cancel", so each mode's choice
     * is visible in the returned list. The helper text "2 items" comes first.
     */
    private fun shown(mode: ActionMode, tertiary: (@Composable () -> Unit)? = null): List<String> = composeInActivity {
        FioriHorizonTheme(darkTheme = false) {
            PersistentFooter(
                actionMode = mode,
                startAction = { Text("Submit") },
                centerAction = { Text("Save") },
                endAction = { Text("Cancel") },
                tertiaryAction = tertiary,
                topContent = { HelperText("2 items") },
            )
        }
    }.texts()

    @Test
    fun eachActionModeShowsItsActionsInOrder() {
        // Related actions drop the center action, opposing actions show all three, and a single
        // action keeps only the start one.
        assertEquals(listOf("2 items", "Submit", "Cancel"), shown(ActionMode.RelatedActions))
        assertEquals(listOf("2 items", "Submit", "Save", "Cancel"), shown(ActionMode.OpposingActions))
        assertEquals(listOf("2 items", "Submit"), shown(ActionMode.SingleAction))
    }

    @Test
    fun relatedActionsShowATertiaryAction() {
        // The tertiary action is read after the end action.
        assertEquals(listOf("2 items", "Submit", "Cancel", "Share"), shown(ActionMode.RelatedActions) { Text("Share") })
    }
}
