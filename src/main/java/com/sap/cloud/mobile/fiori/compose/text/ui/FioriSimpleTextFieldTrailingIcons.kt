package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import com.sap.cloud.mobile.fiori.compose.text.util.TrailingIconState
import kotlin.jvm.internal.Ref
import app.textfield.FioriTextFieldIcon

/**
 * Handles the trailing icons for the FioriSimpleTextField based on the current state of the text field.
 *
 * @param focused Indicates whether the text field is currently focused.
 * @param readOnly Indicates whether the text field is in read-only mode.
 * @param value The value of the text field.
 * @param state The current interaction state of the text field.
 * @param icon The trailing icon used when no error or cancel icon applies.
 * @param icons A list to hold the trailing icon states.
 * @param isError Indicates whether the text field is in an error state.
 * @param enabled Indicates whether the text field is enabled for user interaction.
 * @param iconRef Reference to the trailing icon object.
 * @param descriptionRef Reference to the description of the trailing icon.
 */
internal fun FioriSimpleTextFieldTrailingIcons(
    focused: Boolean,
    readOnly: Boolean,
    value: TextFieldValue,
    state: FioriTextFieldInteractionState,
    icon: FioriTextFieldIcon?,
    icons: ArrayList<TrailingIconState>,
    isError: Boolean,
    enabled: Boolean,
    iconRef: Ref.ObjectRef<FioriTextFieldIcon?>,
    descriptionRef: Ref.ObjectRef<String?>,

): @Composable () -> Unit = {
    val text = value.annotatedString
    if (focused && !readOnly && text.text.isNotEmpty() && (state == FioriTextFieldInteractionState.NORMAL || icon == null)) {
        // Cancel replaces any other trailing icon only while editable, focused text is non-empty,
        // and the state is NORMAL or no own icon exists.
        icons.add(TrailingIconState.CANCEL)
    } else if (isError && (readOnly || !focused || (text.text.isEmpty() && state == FioriTextFieldInteractionState.NORMAL))) {
        // The error icon shows when the user is not editing, or when the focused field is empty in
        // the NORMAL state.
        icons.add(TrailingIconState.ERROR)
    } else {
        icons.add(TrailingIconState.NORMAL)
    }

    if (!enabled) {
        // DISABLED takes precedence over READONLY, so at most one of them is added per call.
        icons.add(TrailingIconState.DISABLED)
    } else if (readOnly) {
        icons.add(TrailingIconState.READONLY)
    }

    iconRef.element = when {
        // The list is not cleared here, so entries added before this call also decide the icon.
        icons.contains(TrailingIconState.ERROR) -> LocalFioriTextField.current.errorTrailingIcon
        icons.contains(TrailingIconState.CANCEL) -> LocalFioriTextField.current.cancelTrailingIcon
        else -> icon
    }

    iconRef.element?.let {
        // The icon object is shared, so dirty must be reset whenever CANCEL is absent.
        it.dirty = icons.contains(TrailingIconState.CANCEL)
        descriptionRef.element = iconRef.element!!.data.contentDescription.toString()
    }
}
