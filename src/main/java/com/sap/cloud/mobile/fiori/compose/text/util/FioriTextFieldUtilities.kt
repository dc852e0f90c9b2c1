/*
 * Helpers for a Fiori-styled Compose text field: a full-width landscape input dialog, builders for
 * its spoken accessibility descriptions, hardware-key handling, and semantics and click modifiers
 * for its icon. The two description builders are composable because they read localized strings.
 * Each joins its parts with ", " in a fixed order, so screen readers announce them in that
 * sequence. handleKeyEvent records focus-shifting keys in the shared
 * FioriTextFieldKeyPressFocusHandler state, then moves focus or the caret itself. iconClickable
 * puts textFieldIconActionable semantics under a clickable that has the Button role.
 */
package com.sap.cloud.mobile.fiori.compose.text.util

import android.view.KeyEvent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.text.ui.TextFieldDimensions

import app.textfield.FioriTextFieldContent
import app.textfield.FioriTextFieldIcon

import androidx.compose.foundation.clickable
import androidx.compose.ui.semantics.Role

/**
 * Builds a landscape input dialog
 */
@Composable
internal fun LandscapeTextFieldDialog(
    value: TextFieldValue,
    onDismiss: (TextFieldValue) -> Unit,
    isActive: Boolean,
    fieldState: TextFieldDimensions
) {
    // onDismissRequest is empty, so back presses and outside taps do not close the dialog by
    // themselves; the only way out given here is the onDismiss callback handed to the content
    // along with the current value.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(usePlatformDefaultWidth = false)) {
        LandscapeInputDialogContent(value, isActive, fieldState, onDismiss)
    }
}

/**
 * Build the fallback content description for the TextField
 * from editTextContentDesc or the label
 */
@Composable
internal fun buildFallbackDescription(
    content: FioriTextFieldContent,
    isRequired: Boolean,
    fieldState: TextFieldDimensions
): String {
    // A non-empty editTextContentDesc is used as it stands; otherwise, when the field has an
    // indicator, the label is formatted into the description_indicator string.
    var s = content.run {
        if (editTextContentDesc.isNullOrEmpty()) {
            if (fieldState.hasIndicator) {
                stringResource(R.string.description_indicator, label)
            } else {
                // Use fallback parameter
                rememberUpdatedState<String?>(null).value?.let { stringResource(R.string.description_indicator, it) } ?: ""
            }
        } else {
            editTextContentDesc
        }
    }

    // Announce fallback description
    rememberUpdatedState<String?>(null).value?.let {
        s = "$s, $it"
    }

    // The required text always goes last. For example, a label "Name" with an indicator gives the
    // indicator string for Name, then ", " and the required string.
    if (isRequired) {
        s = "$s, " + stringResource(R.string.description_required)
    }

    return s
}

/**
 * Build the semantic content description for the TextField
 */
@Composable
internal fun textFieldContentDescription(
    value: String,
    content: FioriTextFieldContent,
    trailingIconDescription: String,
    isActive: Boolean,
    isError: Boolean,
    isFocused: Boolean,
    isRequired: Boolean,
    visualTransformation: VisualTransformation,
    styles: TextFieldDimensions
): String {
    // An explicit contentDesc replaces the whole generated announcement; only editTextContentDesc
    // and the disabled and required suffixes added after this block are kept with it.
    var s = content.run {
        if (contentDesc.isNullOrEmpty()) {
            var contentDesc = if (styles.hasIndicator) {
                // content.required adds the mandatory text here, separately from the isRequired
                // parameter handled at the end, so both texts can appear.
                this.label + if (required) ", ${stringResource(R.string.description_mandatory)}, " else ""
            } else {
                // Use fallback parameter
                rememberUpdatedState<String?>(null).value ?: ""
            }

            // A non-empty editTextContentDesc takes the place of the prefix, value, placeholder,
            // suffix and trailing icon description.
            if (editTextContentDesc.isNullOrEmpty().not()) {
                contentDesc += ", $editTextContentDesc"
            } else {
                // Announce prefix before text value, placeholder or hint
                prefixText?.let {
                    // Prefix and suffix are read only when there is text or the field has focus,
                    // so an empty, unfocused field announces just its placeholder.
                    if ((value.isNotEmpty() || isFocused) && it.isNotEmpty()) {
                        contentDesc = "$contentDesc, $it"
                    }
                }

                if (value.isNotEmpty()) {
                    // With PasswordVisualTransformation the typed text is swapped for the password
                    // string, so its characters are never spoken.
                    contentDesc = if (visualTransformation is PasswordVisualTransformation) {
                        "$contentDesc, ${stringResource(R.string.description_password)}"
                    } else {
                        "$contentDesc, $value"
                    }
                } else {
                    placeholder?.let {
                        contentDesc = "$contentDesc, $it"
                    }
                }

                // Announce suffix after text value, placeholder or hint
                suffixText?.let {
                    if ((value.isNotEmpty() || isFocused) && it.isNotEmpty()) {
                        contentDesc = "$contentDesc, $it"
                    }
                }

                if (trailingIconDescription.isNotEmpty()) {
                    contentDesc = "$contentDesc, $trailingIconDescription"
                }
            }
            // The error message replaces the helper text only when isError is set and the message
            // is non-empty; otherwise the helper text is read.
            if (isError && !errorMessage.isNullOrEmpty()) {
                contentDesc = "$contentDesc, $errorMessage"
            } else {
                helperText?.let {
                    if (it.isNotEmpty()) {
                        contentDesc = "$contentDesc, $it"
                    }
                }
            }
            // Counter values above 9999 are announced as "9999"
            val maxLengthInfo = maxCharacterCounter?.let { counter ->
                stringResource(R.string.description_counter, value.length, if (counter > 9999) "9999" else counter)
            } ?: ""

            val valueValidationResult = rememberUpdatedState<String?>(null).value
            // The counter text follows the last part. For example, value "abc" with
            // maxCharacterCounter 20 formats description_counter with 3 and 20, while a counter of
            // 12000 passes the string "9999" instead.
            contentDesc += if (valueValidationResult != null) {
                ", $valueValidationResult"
            } else {
                ", $maxLengthInfo"
            }
            contentDesc
        } else {
            if (editTextContentDesc.isNullOrEmpty().not()) {
                "$contentDesc, $editTextContentDesc"
            } else {
                "$contentDesc, "
            }
        }
    }

    // Disabled and required are appended in both branches, disabled first.
    if (isActive.not()) {
        s = "$s, ${stringResource(R.string.description_disabled)}"
    }
    if (isRequired) {
        s = "$s, ${stringResource(R.string.description_required)}"
    }

    return s
}

/**
 * Handle keyEvent that needs to move focus
 */
internal fun handleKeyEvent(
    value: TextFieldValue,
    valueState: MutableState<TextFieldValue>,
    keyEvent: KeyEvent,
    focusManager: FocusManager,
    icon: FioriTextFieldIcon?,
    enabled: Boolean,
    keyPressFocusHandler: FioriTextFieldKeyPressFocusHandler
): Boolean {
    // Remember that a key which shifts focus was pressed
    if (keyEvent.keyCode == KeyEvent.KEYCODE_TAB
        || keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        || keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP
    ) { keyPressFocusHandler.isFocusKeyPressed.value = true }

    // The focus flag above is set for both press and release events. Only ACTION_DOWN is acted on
    // here, and every other action returns false, so the event is not consumed.
    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
        when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_TAB -> {
                // Shift+Tab moves backwards. A dirty icon adds one extra Next step, but only when
                // moving forwards.
                val direction = if (keyEvent.isShiftPressed) FocusDirection.Previous else FocusDirection.Next
                focusManager.moveFocus(direction)

                // Move focus once more when the icon is dirty
                if (icon?.dirty == true && !keyEvent.isShiftPressed) {
                    focusManager.moveFocus(FocusDirection.Next)
                }

                return true
            }
            KeyEvent.KEYCODE_ENTER -> {
                // Enter on a disabled field returns false, so the event passes on to other
                // handlers.
                if (!enabled) {
                    return false
                }

                // An icon click handler takes precedence over toggling the icon state.
                if (icon?.onClick != null) {
                    icon.onClick.invoke()
                    return true
                }

                if (icon?.state != null) {
                    // The toggle passes the negation of visible, so visible must be non-null
                    // whenever state is set, or !! throws.
                    icon.state!!.invoke(!icon.visible!!)
                    return true
                }
            }
            // Down mirrors unshifted Tab, including the extra step for a dirty icon; Up never
            // takes an extra step.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                focusManager.moveFocus(FocusDirection.Next)
                if (icon?.dirty == true) {
                    focusManager.moveFocus(FocusDirection.Next)
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                focusManager.moveFocus(FocusDirection.Previous)
                return true
            }
            // DPAD for cursor movement (left and right)
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Left and Right rebuild the value with a collapsed caret one step from
                // selection.start. For example, a selection 3..5 becomes a caret at 2 on Left or
                // at 4 on Right. At either end of the text nothing changes, but the event still
                // reaches the return true below and is consumed.
                if (value.selection.start > 0) {
                    valueState.value = TextFieldValue(
                        text = value.text,
                        selection = TextRange(value.selection.start - 1)
                    )
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (value.selection.start < value.text.length) {
                    valueState.value = TextFieldValue(
                        text = value.text,
                        selection = TextRange(value.selection.start + 1))
                    return true
                }
            }
            else -> return false
        }
        // Reached when an Enter or arrow case takes no action, so those keys are consumed even
        // without effect.
        return true
    }

    return false
}

/**
 * Add content and state descriptions for actionable text fields
 */
internal fun Modifier.textFieldIconActionable(
    enabled: Boolean,
    textFiledIcon: FioriTextFieldIcon,
    fieldState: TextFieldDimensions,
    stringRes: ArrayList<Any>?
): Modifier =
    composed {
        // The description comes from iconContentDesc, else the first entry of stringRes cast to
        // String, else the default coach mark title. A non-null stringRes must hold at least one
        // element.
        val iconDescription = textFiledIcon.iconContentDesc
            ?: stringRes?.get(0) as String? ?: stringResource(
            R.string.default_coach_mark_title
        )
        val disabledDescription = stringResource(R.string.description_disabled)
        semantics {
            contentDescription = iconDescription
            // Only the disabled state uses a localized string; the enabled state is the literal
            // "enabled".
            stateDescription = if (enabled) "enabled" else disabledDescription
            // When onClickLabel is set, an onClick action with that label and a null action is
            // added, which gives the label to accessibility services without a handler of its own.
            textFiledIcon.onClickLabel?.let {
                onClick(label = it, action = null)
            }
        }
    }

/**
 * Makes a text field icon clickable when it has a click handler and its field is enabled and
 * editable; the icon is then announced as a button with its descriptions.
 */
internal fun Modifier.iconClickable(
    enabled: Boolean,
    icon: FioriTextFieldIcon,
    dimensions: TextFieldDimensions,
    iconStates: ArrayList<TrailingIconState>
): Modifier {
    // With no click handler, or with a DISABLED or READONLY state, the modifier comes back
    // unchanged, so the icon gets neither semantics nor click handling.
    val onClick = icon.onClick
    if (onClick == null || iconStates.contains(TrailingIconState.DISABLED) ||
        iconStates.contains(TrailingIconState.READONLY)
    ) {
        return this
    }
    // Semantics are applied before clickable. Because stringRes is null, the description comes
    // from iconContentDesc or the default title.
    return this
        .textFieldIconActionable(enabled, icon, dimensions, null)
        .clickable(role = Role.Button, onClick = onClick)
}
