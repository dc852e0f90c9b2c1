/*
 * Composes an unchecked switch in its error state and checks that the off label and the error
 * supporting text appear. It then clicks the first clickable merged node and expects
 * onCheckedChange to receive true.
 */
package com.sap.cloud.mobile.fiori.compose.switch_

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.switch_.ui.FioriSwitch
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import switchmodel.SwitchContent
import switchmodel.SwitchLabel
import switchmodel.SwitchSupportingText

@RunWith(RobolectricTestRunner::class)
class FioriSwitchTest {
    @Test
    fun showsTheLabelOfItsStateAndReportsTheToggledValue() {
        var changed: Boolean? = null
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriSwitch(
                    config = SwitchContent(
                        SwitchLabel("Screenshots allowed", "Screenshots blocked"),
                        SwitchSupportingText("Applies to all screens", "Could not be saved"),
                    ),
                    checked = false,
                    isError = true,
                    onCheckedChange = { changed = it },
                )
            }
        }
        val texts = activity.texts()
        assertTrue(texts.toString(), "Screenshots blocked" in texts && "Could not be saved" in texts)
        // first throws if no merged node has OnClick.
        activity.semanticsNodes(merged = true).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // No idle() call comes before this check, so the callback has already run by the time
        // invoke returns.
        assertEquals(true, changed)
    }
}
