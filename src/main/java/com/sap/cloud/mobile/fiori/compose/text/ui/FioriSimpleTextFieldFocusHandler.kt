package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.focus.FocusState as FocusStateImpl
import androidx.compose.ui.focus.b
import com.sap.cloud.mobile.fiori.compose.text.util.FioriTextFieldKeyPressFocusHandler

/**
 * Handles focus events for a text field and resets the focus key press state when the field is not focused.
 * @param focusHandler A handler that manages focus events and key presses for the Fiori text field.
 */
internal fun FioriSimpleTextFieldFocusHandler(
    focusHandler: FioriTextFieldKeyPressFocusHandler,
) = { state: FocusStateImpl ->
    if (!state.b()) {
        // Only a false result resets the flag; a true result leaves it unchanged.
        focusHandler.isFocusKeyPressed.value = false
    }
}
