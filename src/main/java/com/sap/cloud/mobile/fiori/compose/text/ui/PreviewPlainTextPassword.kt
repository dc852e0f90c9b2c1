/*
 * Preview of the password field with default styling. It remembers a TextFieldValue holding
 * "password" and renders the content under FioriHorizonTheme.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

class PreviewPlainTextPasswordDemo {
    @Composable
    operator fun invoke() {
        // The state is created only on first composition, so later recompositions keep whatever
        // text the user has entered.
        val state = remember {
            mutableStateOf(
                    value = TextFieldValue(
                            text = ("password"))
            )
        }
        
       return FioriHorizonTheme {
            PreviewPlainTextPasswordContent(state)()
        }
    }
}
