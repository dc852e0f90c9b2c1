/*
 * Holds a complete set of password-field arguments as a composable lambda, so they can be captured
 * once and rendered later by calling the object. Invoking it passes every stored value straight to
 * FioriPasswordTextField without applying defaults or changing anything.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.textfield.FioriTextFieldContent
import app.textfield.FioriTextFieldIcon

/**
 * Nullable fields are forwarded as null rather than replaced, so the callee decides what null
 * means for each one.
 */
private class FioriPasswordTextFieldBody(val value: TextFieldValue, val onValueChange: (TextFieldValue) -> Unit, val modifier: Modifier, val enabled: Boolean, val readOnly: Boolean, val isError: Boolean, val singleLine: Boolean, val textFieldContent: FioriTextFieldContent, val textFieldIcon:
                                         FioriTextFieldIcon, val interactionState: FioriTextFieldInteractionState?, val colors: FioriTextFieldColors, val textStyle: FioriTextFieldTextStyle?, val shapes: FioriTextFieldShapes?, val keyboardOptions: KeyboardOptions?, val keyboardActions: KeyboardActions?, val interactionSource: MutableInteractionSource?, val valueState: MutableState<TextFieldValue>?) :
    @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Arguments are passed by position, so this order must match FioriPasswordTextField's
        // parameter order. Reordering either side would silently swap same-typed parameters such
        // as the Boolean flags.
        return FioriPasswordTextField((value), (onValueChange), (modifier), (enabled), (readOnly), (isError), (singleLine), (textFieldContent), (textFieldIcon), (interactionState), (colors), (textStyle), (shapes), (keyboardOptions), (keyboardActions), (interactionSource), (valueState))
    }
}
