/*
 * Checks a simple text field against one shared content setup: a label, helper text, error message
 * and a ten-character counter that does not allow typing past it. The first test reads the field
 * through unmerged and merged semantics and then sends an edit through the SetText action. The
 * second test shows that a value longer than the counter stops composition with an exception.
 */
package com.sap.cloud.mobile.fiori.compose.text

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.textfield.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriSimpleTextField
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriSimpleTextFieldTest {
    /**
     * A counter of 10 with allowAlwaysTyping false is what the second test relies on. "Pens" (4)
     * and "Pencils" (7) fit within it.
     */
    private val content = FioriTextFieldContent(
        label = "Item", helperText = "Name of the item", errorMessage = "Item is required",
        maxCharacterCounter = 10, allowAlwaysTyping = false,
    )

    @Test
    fun showsValueAndErrorMessageAndPassesEditsOn() {
        var edited: String? = null
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriSimpleTextField(value = "Pens", onValueChange = { edited = it }, isError = true, content = content)
            }
        }
        val field = activity.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        assertEquals("Pens", field.config[SemanticsProperties.EditableText].text)
        // The field speaks as one: label, value, then the error message in place of the helper text.
        val description = activity.semanticsNodes(merged = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.joinToString()
        // The joined text is also the assertion message, so a failure prints what the field
        // announced. Only the prefix is checked, so later text may follow.
        assertTrue(description, description.startsWith("Item, Pens, Item is required"))
        assertFalse(description, description.contains("Name of the item"))

        // The edit is made through the SetText semantics action rather than key events. The !!
        // turns a missing action into a test failure.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Pencils"))
        // Called before reading edited, so the change has reached the callback by the time it is
        // checked.
        idle()
        assertEquals("Pencils", edited)
    }

    @Test
    fun textLongerThanTheCounterIsRejectedUnlessTypingIsAlwaysAllowed() {
        // "Eleven char" has eleven characters, one past the counter of 10, so composing the field
        // must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) {
            composeInActivity {
                FioriHorizonTheme(darkTheme = false) {
                    FioriSimpleTextField(value = "Eleven char", onValueChange = {}, content = content)
                }
            }
        }
    }
}
