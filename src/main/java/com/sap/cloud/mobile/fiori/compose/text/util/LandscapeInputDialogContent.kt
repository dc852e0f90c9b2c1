package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.MaterialTheme

import com.sap.cloud.mobile.fiori.compose.text.ui.TextFieldDimensions
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * This composable is a wrapper of Surface material to wrap LandscapeInputContent which displays the text value.
 * @param initialValue - the initial value of the associated text field.
 * @param isActive - true if text field is active (i.e. in multi-line mode), false if not (single-line mode).
 * @param onValueChange - the callback for value change.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun LandscapeInputDialogContent(
    initialValue: TextFieldValue,
    isActive: Boolean,
    style: TextFieldDimensions,
    onValueChange: (TextFieldValue) -> Unit
) {
    // Remembered once: later changes to initialValue are ignored while this content stays in
    // composition. Edits are held here until confirmed.
    val valueState = remember { mutableStateOf(initialValue) }
    // Reading valueState.value here recomposes this function on every edit.
    val textFieldValue = valueState.value.copy()

    // Request focus and show the keyboard when the dialog opens.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so it runs once when the dialog enters composition. This is after the
    // focusRequester modifier below has been attached.
    LaunchedEffect(Unit) {
        FocusOnLaunch(
            focusRequester = focusRequester,
            keyboardController = keyboardController
        ).run()
    }

    // Remembered so the single-line field keeps the same source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    val shape = MaterialTheme.shapes.medium
    val bgColor = FioriTheme.colors.surface
    val contentColor = MaterialTheme.colorScheme.onSurface
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = shape,
        color = bgColor,
        contentColor = contentColor
    ) {
        LandscapeInputContent(
            isActive = isActive,
            modifier = Modifier.focusRequester(focusRequester),
            onValueChange = onValueChange,
            textFieldValue = textFieldValue,
            interactionSource = interactionSource,
            valueState = valueState
        )
    }
}
