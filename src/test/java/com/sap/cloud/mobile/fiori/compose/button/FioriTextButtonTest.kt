/*
 * Composes text and filled buttons from a ButtonConfig and checks, through the first clickable
 * merged node, their text, their description, their disabled state, and that their click runs. The
 * helper button() can disable the button either through its enabled parameter or through the
 * config, so both ways of disabling are tested.
 */
package com.sap.cloud.mobile.fiori.compose.button

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriTextButtonTest {
    private var clicks = 0

    /**
     * Each call composes a fresh activity and returns the first merged node that has a click
     * action.
     */
    private fun button(enabled: Boolean = true, config: ButtonConfig = ButtonConfig(label = "Save")): SemanticsNode = composeInActivity {
        FioriHorizonTheme(darkTheme = false) {
            FioriTextButton(
                onClick = { clicks++ },
                buttonContent = config,
                enabled = enabled,
            )
        }
    }.semanticsNodes(merged = true).first { SemanticsActions.OnClick in it.config }

    @Test
    fun buttonShowsItsLabelAndCallsOnClick() {
        // The default config gives the label "Save" and leaves the button enabled.
        val node = button()
        assertEquals("Save", node.text())
        // An enabled button must not carry Disabled at all.
        assertFalse(SemanticsProperties.Disabled in node.config)
        node.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)
    }

    @Test
    fun disabledButtonIsMarkedDisabled() {
        // Here it is disabled through the parameter while the config stays enabled.
        assertTrue(SemanticsProperties.Disabled in button(enabled = false).config)
        // A config that disables what it shows disables the button too.
        assertTrue(SemanticsProperties.Disabled in button(config = ButtonConfig(label = "Save", enabled = false)).config)
    }

    @Test
    fun filledButtonShowsItsConfigAndReadsItsDescription() {
        val node = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                // The trailing lambda is the click handler; the config supplies both the label and
                // a separate description.
                FioriFilledButton(config = ButtonConfig(label = "Order", contentDescription = "Place the order")) { clicks++ }
            }
        }.semanticsNodes(merged = true).first { SemanticsActions.OnClick in it.config }
        assertEquals("Order", node.text())
        // The description is expected alongside the label text, not in place of it.
        assertEquals(listOf("Place the order"), node.config.getOrNull(SemanticsProperties.ContentDescription))
        node.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)
    }
}
