package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.text.input.TextFieldValue
import com.sap.cloud.mobile.fiori.compose.text.util.FioriTextFieldKeyPressFocusHandler
import com.sap.cloud.mobile.fiori.compose.text.util.handleKeyEvent
import kotlin.jvm.internal.Ref
import app.textfield.FioriTextFieldIcon

/**
 * Passes key events of the field, together with its value, focus and trailing icon, to the key event handling.
 *
 * @param value The current text value of the field.
 * @param valueState A mutable state that holds the current value of the field.
 * @param focusRequester The focus object of the field.
 * @param iconRef A reference to the trailing icon of the field.
 * @param readOnly Indicates whether the field is in read-only mode.
 * @param enabled Indicates whether the field is enabled for user interaction.
 * @param focusHandler A handler responsible for managing key press focus behavior.
 */

internal fun FioriSimpleTextFieldKeyHandler(
    value: TextFieldValue,
    valueState: MutableState<TextFieldValue>,
    focusRequester: FocusManager,
    iconRef: Ref.ObjectRef<FioriTextFieldIcon?>,
    readOnly: Boolean,
    enabled: Boolean,
    focusHandler: FioriTextFieldKeyPressFocusHandler,
) = { it: KeyEvent ->
    val keyEvent = it.nativeKeyEvent
    val trailingIcon = iconRef.element
    handleKeyEvent(value, valueState, keyEvent, focusRequester, trailingIcon, !readOnly && enabled, focusHandler)
}
