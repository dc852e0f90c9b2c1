/*
 * Composes a password field holding a six-character value and checks its semantics: the text it
 * exposes, the password flag, and a clickable eye icon. Unmerged nodes are searched for the
 * editable field itself. Merged nodes are searched for the icon, whose description and click
 * action appear together there.
 */
package com.sap.cloud.mobile.fiori.compose.text

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.TextFieldValue
import app.textfield.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriPasswordTextField
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriPasswordTextFieldTest {
    @Test
    fun passwordIsHiddenAndTheEyeIconOffersToShowIt() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriPasswordTextField(TextFieldValue("secret"), {}, textFieldContent = FioriTextFieldContent(label = "Password"))
            }
        }
        val field = activity.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        // The field shows dots in place of the text, and says it is a password field.
        assertEquals("\u2022".repeat(6), field.config[SemanticsProperties.EditableText].text)
        assertTrue(field.config.contains(SemanticsProperties.Password))
        // The match is on a substring, so a longer description that contains the phrase still
        // counts.
        val eye = activity.semanticsNodes(merged = true).filter {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.contains("Show password") } == true
        }
        // A node with the right description but no OnClick action would fail here.
        assertTrue(eye.any { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }
}
