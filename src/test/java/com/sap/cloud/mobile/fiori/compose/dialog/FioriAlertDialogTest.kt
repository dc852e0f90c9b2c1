/*
 * Shows the alert dialog in an activity and collects the dialog window's merged semantics nodes by
 * test tag. It then checks the texts, the button actions and the hiding of a button without a
 * label. showDialog composes first and reads the nodes afterwards. The tests press buttons by
 * invoking their OnClick actions directly and read the outcome from the calls list.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.dialogSemanticsNodes
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriAlertDialogTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test and
     * records the order of the callbacks.
     */
    private val calls = mutableListOf<String>()

    /** The dialog's semantics nodes by test tag (the dialog draws in a window of its own). */
    private fun showDialog(dismissLabel: String?): Map<String, SemanticsNode> {
        composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriAlertDialogWithSlots(
                    title = "Withdraw",
                    message = "Withdraw this requisition?",
                    confirmButtonLabel = "Withdraw",
                    dismissButtonLabel = dismissLabel,
                    onConfirm = { calls += "confirm" },
                    onDismiss = { calls += "dismiss" },
                )
            }
        }
        // Nodes without a test tag are dropped, and if two nodes share a tag, toMap keeps the
        // later one.
        return dialogSemanticsNodes(merged = true).mapNotNull { node ->
            node.config.getOrNull(SemanticsProperties.TestTag)?.let { it to node }
        }.toMap()
    }

    @Test
    fun dialogShowsItsTextsAndButtonsCallTheirActions() {
        val nodes = showDialog(dismissLabel = "Cancel")
        // The title and the confirm button both read "Withdraw", so only the lookup by tag tells
        // them apart.
        assertEquals("Withdraw", nodes.getValue("Test_Alert_Dialog_TITLE").text())
        assertEquals("Withdraw this requisition?", nodes.getValue("Test_Alert_Dialog_DESC").text())
        assertEquals("Withdraw", nodes.getValue("Test_Alert_Dialog_Positive_Button").text())
        // Confirm is pressed before dismiss, which gives the expected order ["confirm",
        // "dismiss"].
        nodes.getValue("Test_Alert_Dialog_Positive_Button").config[SemanticsActions.OnClick].action!!.invoke()
        nodes.getValue("Test_Alert_Dialog_Negative_Button").config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("confirm", "dismiss"), calls)
    }

    @Test
    fun buttonWithoutLabelIsNotShown() {
        // With a null dismiss label, no node carries the negative button's tag, so the lookup
        // yields null.
        assertNull(showDialog(dismissLabel = null)["Test_Alert_Dialog_Negative_Button"])
    }
}
