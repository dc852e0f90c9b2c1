/*
 * Lays out the landscape input dialog as a single row: a text field that takes the leftover width,
 * then a done button with spacing around it. Typing in either field only writes to the shared
 * valueState. The caller's onValueChange is reached only through the keyboard Done action or the
 * button, and each of these reads valueState at that moment. isActive selects a multi-line note
 * field or a single-line field. Both fields use transparent container colors and zero indicator
 * thickness, so the dialog surface shows through behind them.
 */
package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton as FioriButton
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriNoteTextField
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriSimpleTextField
import com.sap.cloud.mobile.fiori.compose.text.ui.textFieldColors
import com.sap.cloud.mobile.fiori.compose.text.ui.textFieldDimensions
import app.textfield.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.R

/**
 * Inner content for landscape input dialog.
 * 
 * Renders the dialog's text field in a row together with a confirm button.
 * 
 * @param isActive True if text is active (i.e. in multi-line mode), false if not (in single-line mode).
 * @param modifier Modifiers for the text field.
 * @param onValueChange Callback when value changes.
 * @param textFieldValue Current text field value.
 * @param interactionSource Interaction source of the single-line text field.
 * @param valueState Mutable state for value.
 */
@Composable
internal fun LandscapeInputContent(
    isActive: Boolean,
    modifier: Modifier,
    onValueChange: (TextFieldValue) -> Unit,
    textFieldValue: TextFieldValue,
    interactionSource: MutableInteractionSource,
    valueState: MutableState<TextFieldValue>
) {
    // The Box spans the full width, so the row inside is measured against a bounded width that the
    // weighted field can share.
    Box(modifier = Modifier.fillMaxWidth()) {
        // The row gets 8.dp of bottom padding plus the keyboard inset from imePadding, which lifts
        // the field and button above the soft keyboard while it is shown.
        Row(
            modifier = Modifier.padding(bottom = 8.dp).imePadding(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Resolved once here because both field variants show the same placeholder.
            val placeholder = stringResource(R.string.text_field_landscape_placeholder)
            if (isActive) {  // Multi-line input
                // Edits go through SetValueState straight into valueState, and the caller learns
                // of them only when Done fires CurrentValueOnDone. The modifier passed in carries
                // the focus requester from LandscapeInputDialogContent, so whichever field is
                // composed receives the focus requested at launch.
                FioriNoteTextField(
                    value = textFieldValue,
                    onValueChange = SetValueState(valueState),
                    modifier = modifier.weight(1f),
                    content = FioriTextFieldContent(placeHolder = placeholder, maxCharacterCounter = 2000),
                    colors = textFieldColors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent
                    ),
                    dimensions = textFieldDimensions(
                        startPadding = 0.dp,
                        topPadding = 8.dp,
                        endPadding = 0.dp,
                        trailingIconPadding = PaddingValues(end = 16.dp),
                        minHeight = 80.dp,
                        maxHeight = 80.dp,
                        minLines = 2,
                        bottomPadding = 0.dp,
                        contentPadding = PaddingValues(horizontal = 8.dp),
                        focusedIndicatorThickness = 0.dp,
                        unfocusedIndicatorThickness = 0.dp
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = CurrentValueOnDone(valueState, onValueChange)
                    )
                )
            }
            else {
                // Follows the same flow as the multi-line branch, but through SetValueStateAlt and
                // CurrentValueOnGo, which behave the same way. Only this field receives
                // interactionSource.
                FioriSimpleTextField(
                    value = textFieldValue,
                    onValueChange = SetValueStateAlt(valueState),
                    modifier = modifier.weight(1f),
                    content = FioriTextFieldContent(placeHolder = placeholder, maxCharacterCounter = 2000),
                    colors = textFieldColors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent
                    ),
                    dimensions = textFieldDimensions(
                        startPadding = 16.dp,
                        topPadding = 8.dp,
                        endPadding = 16.dp,
                        trailingIconPadding = PaddingValues(end = 16.dp),
                        minHeight = 0.dp,
                        contentPadding = PaddingValues(horizontal = 24.dp),
                        focusedIndicatorThickness = 0.dp,
                        unfocusedIndicatorThickness = 0.dp
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = CurrentValueOnGo(valueState, onValueChange)
                    ),
                    interactionSource = interactionSource
                )
            }
            // Keeps 20.dp between the field and the button; the weighted field shrinks to make
            // room for it.
            Spacer(Modifier.width(20.dp))
            // The click handler reads valueState.value at click time, so it sends the latest edit.
            // Pressing it before any typing sends the initial value the state was created with.
            FioriButton(
                config = ButtonConfig(
                    label = stringResource(R.string.text_field_landscape_done)
                ),
                onClick = CurrentValueOnClick(
                    valueState = valueState,
                    onValueChange = onValueChange
                )
            )
            // Keeps the button 16.dp from the row's end edge.
            Spacer(Modifier.width(16.dp))
        }
    }
}
