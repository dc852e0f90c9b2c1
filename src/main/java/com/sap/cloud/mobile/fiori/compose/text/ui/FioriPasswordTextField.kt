/*
 * Builds a password field on FioriSimpleTextField around one saved flag. When the flag is true the
 * text is masked, and the trailing eye icon flips it through FioriPasswordVisibilityToggle. Each
 * recomposition re-derives the icon, its description and the visual transformation from that flag.
 * Because the flag is kept with rememberSaveable, it survives configuration changes. The password
 * keyboard type is always requested.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.textfield.FioriTextFieldContent
import app.textfield.FioriTextFieldIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType

/**
 * A text field for a password: the text is hidden (dots) until the eye icon at its end shows it;
 * tapping the icon again hides it. A password keyboard is asked for.
 */
@Composable
fun FioriPasswordTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    singleLine: Boolean = true,
    textFieldContent: FioriTextFieldContent = FioriTextFieldContent(),
    interactionState: FioriTextFieldInteractionState = FioriTextFieldInteractionState.NORMAL,
    colors: FioriTextFieldColors = FioriTextFieldDefaults.colors(),
) {
    // When hidden.value is true, the field shows the Visibility icon, the "Show password"
    // description and PasswordVisualTransformation. All three reads must agree on that meaning.
    val hidden = rememberSaveable(init = FioriPasswordTextFieldDefaultState)
    // A new toggle is built on each composition, but it wraps the same saved state, so no
    // visibility is lost between compositions.
    val toggle = FioriPasswordVisibilityToggle(hidden)
    // The click lambda reads hidden.value when the icon is tapped, not when it is composed, so the
    // toggle gets the current flag.
    val icon = FioriTextFieldIcon(
        FioriIcon(
            IconType.IMAGEVECTOR,
            imageVector = if (hidden.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
            contentDescription = if (hidden.value) "Show password" else "Hide password",
        ),
    ) { toggle(hidden.value) }
    // Both the trailing icon and the mask follow hidden.value. Flipping the flag recomposes the
    // field with the other transformation, and singleLine stays overridable by the caller.
    FioriSimpleTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = singleLine,
        isError = isError,
        state = interactionState,
        content = textFieldContent,
        trailingIcon = icon,
        colors = colors,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        visualTransformation = if (hidden.value) PasswordVisualTransformation() else VisualTransformation.None,
    )
}
