/*
 * Composes the illustrated message with a headline, a description and a button, then checks the
 * merged description and presses the button. The press goes through the semantics OnClick action
 * of the placed "Create" node. The clicks counter shows that the callback ran once.
 */
package com.sap.cloud.mobile.fiori.compose.illustratedmessage

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.telmenia.FioriTelmeNiaData
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustrationSize
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.ui.FioriTelmeNia
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriTelmeNiaTest {
    @Test
    fun saysItsHeadlineAndDescriptionAndRunsItsButton() {
        // Counts the calls to buttonOnClick.
        var clicks = 0
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriTelmeNia(
                    FioriTelmeNiaData(
                        illustrationSize = IllustrationSize.M,
                        headline = "No requisitions",
                        image = null,
                        description = "Create one to get started",
                        buttonContent = ButtonConfig(label = "Create"),
                        buttonOnClick = { clicks++ },
                    )
                )
            }
        }
        // Merged nodes gather the headline and the description into one node's description.
        val nodes = activity.semanticsNodes(merged = true)
        val descriptions = nodes.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The headline and the description are joined with ", " in a single entry.
        assertTrue(descriptions.toString(), "No requisitions, Create one to get started" in descriptions)
        // The message also composes its buttons unplaced, only to measure them: the shown one is placed.
        nodes.first { it.layoutInfo.isPlaced && it.text() == "Create" && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // first picks one node, so the single invoke must give exactly one click.
        assertEquals(1, clicks)
    }
}
