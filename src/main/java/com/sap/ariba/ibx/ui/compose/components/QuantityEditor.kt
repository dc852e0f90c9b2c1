package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import media.captions.QuantityErrorReason

/** The quantities a line may take: from its minimum order quantity up to 99999 (CartListItem's limit). */
data class QuantityLimits(val minimum: Int, val maximum: Int = 99999)

/**
 * A cart line's quantity, typed in: [onSelectionChange] tells when typing starts and ends; when it
 * ends, a valid new quantity goes to [onQuantityChange], one outside [limits] to [onError] and the
 * field shows [quantity] again.
 */
@Composable
fun QuantityEditor(
    quantity: Int,
    isEditing: Boolean,
    limits: QuantityLimits,
    onSelectionChange: (Boolean) -> Unit,
    onQuantityChange: (Int) -> Unit,
    onError: (QuantityErrorReason) -> Unit,
) {
    var text by remember(quantity) { mutableStateOf(quantity.toString()) }
    var focused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    OutlinedTextField(
        value = text,
        onValueChange = { typed -> text = typed.filter(Char::isDigit) },
        enabled = isEditing,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        modifier = Modifier.onFocusChanged { state ->
            if (state.isFocused == focused) return@onFocusChanged
            focused = state.isFocused
            onSelectionChange(state.isFocused)
            if (!state.isFocused) {
                val typed = text.toIntOrNull()
                when {
                    typed == null && text.isNotEmpty() -> { text = quantity.toString(); onError(QuantityErrorReason.TOO_HIGH) }
                    typed == null || typed < limits.minimum -> { text = quantity.toString(); onError(QuantityErrorReason.TOO_LOW) }
                    typed > limits.maximum -> { text = quantity.toString(); onError(QuantityErrorReason.TOO_HIGH) }
                    typed != quantity -> onQuantityChange(typed)
                }
            }
        },
    )
}
