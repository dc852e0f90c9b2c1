/*
 * Composes the profile header in an activity under the light Horizon theme, then checks the texts
 * it renders and how its contact action is wired. The first test passes only a name and a
 * secondary text through the defaults wrapper. The second builds the model with a description and
 * a CALL action whose callback counts its calls. It then triggers the one clickable semantics node
 * and waits with idle() before it checks the count.
 */
package com.sap.cloud.mobile.fiori.compose.profileheader

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.profileheader.model.FioriProfileContactAction
import com.sap.cloud.mobile.fiori.compose.profileheader.model.FioriProfileContent
import com.sap.cloud.mobile.fiori.compose.profileheader.model.FioriProfileDescription
import com.sap.cloud.mobile.fiori.compose.profileheader.ui.FioriProfileHeader
import com.sap.cloud.mobile.fiori.compose.profileheader.ui.FioriProfileHeaderWithDefaults
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriProfileHeaderTest {
    @Test
    fun profileScreenHeaderShowsNameAndSecondaryText() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriProfileHeaderWithDefaults(profileContent = FioriProfileContent(name = "Ada Lovelace", secondaryText = "ada@example.com"))
            }
        }
        // The assertion compares whole ordered lists, so the name must come before the secondary
        // text and nothing else may render as text.
        assertEquals(listOf("Ada Lovelace", "ada@example.com"), activity.texts())
    }

    @Test
    fun showsTheDescriptionAndRunsAContactAction() {
        var calls = 0
        // apply sets the callback on CALL itself, and the same object is handed to the header
        // below, so a click on the header reaches this counter.
        val call = FioriProfileContactAction.CALL.apply { action = { calls++ } }
        val description = FioriProfileDescription("Procurement").apply { subtitle = "Walldorf office" }
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                // The second argument is null, so no secondary line is expected; the texts are the
                // name, then the description's title and subtitle.
                FioriProfileHeader(model = FioriProfileContent("Ada Lovelace", null, description), actions = listOf(call))
            }
        }
        assertEquals(listOf("Ada Lovelace", "Procurement", "Walldorf office"), activity.texts())
        // single() throws unless exactly one semantics node carries OnClick, so one action must
        // produce exactly one clickable node.
        val click = activity.semanticsNodes().mapNotNull { it.config.getOrNull(SemanticsActions.OnClick) }.single()
        // The !! fails the test if the OnClick entry has no action lambda.
        click.action!!.invoke()
        idle()
        assertEquals(1, calls)
    }
}
