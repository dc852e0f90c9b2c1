package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.compose.theme.Dimensions
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import media.captions.QuantityErrorReason

/**
 * A quantity typed in, at most five characters: shows [index] until it gains focus, which clears it for a new
 * number. A change that doesn't parse ([parseAndValidate]) is refused and the text reset; Done parses the text and
 * hands a valid number to [onValueChange]. [onFocusChange] tells when typing starts and ends; the indicator line's
 * colour and thickness follow it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NumericTextField(
    index: Int,
    enabled: Boolean,
    formatter: QuantityLimits,
    onValueChange: (Int) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    onParseFailure: (QuantityErrorReason) -> Unit,
) {
    val textState = remember { mutableStateOf(NumericTextFieldState(editorValue = "", editing = false)) }
    val interactionSource = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current
    val editing = textState.value.editing
    val label = stringResource(R.string.form_field_quantity)
    BasicTextField(
        value = if (editing) textState.value.editorValue else index.toString(),
        onValueChange = { value ->
            if (value.length <= 5) textState.value = textState.value.copy(editorValue = value)
            // What remains is parsed again: text that doesn't parse leaves an empty field.
            if (parseAndValidate(textState.value.editorValue, formatter, onParseFailure) == null) {
                textState.value = textState.value.copy(editorValue = "")
            }
        },
        modifier = Modifier
            .defaultMinSize(minWidth = 56.dp)
            .semantics { contentDescription = label }
            .onFocusChanged { focusState ->
                // Gaining focus clears the text; losing it keeps the text and ends the editing.
                textState.value = if (focusState.isFocused) {
                    NumericTextFieldState(editorValue = "", editing = true)
                } else {
                    textState.value.copy(editing = false)
                }
                onFocusChange(focusState.isFocused)
            },
        enabled = enabled,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            parseAndValidate(textState.value.editorValue, formatter, onParseFailure)?.let(onValueChange)
        }),
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = "",
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                contentPadding = PaddingValues(Dimensions.padding),
                container = {
                    val indicatorColor = colorResource(if (editing) R.color.numeric_field_indicator_editing else R.color.numeric_field_indicator)
                    val thickness = dimensionResource(if (editing) R.dimen.numeric_field_indicator_editing else R.dimen.numeric_field_indicator)
                    val background = FioriTheme.colors.backgroundColor
                    TextFieldDefaults.Container(
                        enabled = enabled,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = background,
                            unfocusedContainerColor = background,
                            disabledContainerColor = background,
                            focusedIndicatorColor = indicatorColor,
                            unfocusedIndicatorColor = indicatorColor,
                            disabledIndicatorColor = FioriTheme.colors.cardBackgroundColor,
                        ),
                        shape = RoundedCornerShape(Dimensions.cornerRadius),
                        focusedIndicatorLineThickness = thickness,
                        unfocusedIndicatorLineThickness = thickness,
                    )
                },
            )
        },
    )
}

/**
 * The quantity that [text] gives within [formatter]'s limits, else null: text that is no whole number, or one below
 * the minimum, is refused as too low and one above the maximum as too high, each told to [onParseFailure]. An empty
 * text (nothing typed yet) gives null without a refusal.
 */
fun parseAndValidate(text: String, formatter: QuantityLimits, onParseFailure: (QuantityErrorReason) -> Unit): Int? {
    if (text.isEmpty()) return null
    val quantity = text.toIntOrNull()
    val reason = when {
        quantity == null || quantity < formatter.minimum -> QuantityErrorReason.TOO_LOW
        quantity > formatter.maximum -> QuantityErrorReason.TOO_HIGH
        else -> return quantity
    }
    onParseFailure(reason)
    return null
}
