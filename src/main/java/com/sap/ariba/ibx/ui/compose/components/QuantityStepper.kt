package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.widget.QuantityStepperConfig
import media.captions.QuantityErrorReason

/**
 * A line's quantity with a decrement and an increment button around it, shown as [config] says (each button enabled
 * or dimmed, the value editable or not) and only while [enabled]. A typed quantity goes to [onQuantityChange] (one
 * below [minQuantity] or above the limit to [onError]); [onValueChangeFinished] tells when typing starts and ends.
 */
@Composable
fun QuantityStepper(
    quantity: Int,
    modifier: Modifier = Modifier,
    minQuantity: Int,
    config: QuantityStepperConfig,
    enabled: Boolean,
    onQuantityChange: (Int) -> Unit,
    onValueChangeFinished: (Boolean) -> Unit,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    onError: (QuantityErrorReason) -> Unit,
) {
    val decreaseLabel = stringResource(R.string.cart_decrease_quantity)
    val increaseLabel = stringResource(R.string.cart_increase_quantity)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        TextButton(
            onClick = onDecrement,
            enabled = enabled && config.secondaryEnabled,
            modifier = Modifier.alpha(config.secondaryAlpha).semantics { contentDescription = decreaseLabel },
        ) { Text("-") }
        QuantityEditor(
            quantity = quantity,
            isEditing = enabled && config.isEditable,
            limits = QuantityLimits(minQuantity),
            onSelectionChange = onValueChangeFinished,
            onQuantityChange = onQuantityChange,
            onError = onError,
        )
        TextButton(
            onClick = onIncrement,
            enabled = enabled && config.enabled,
            modifier = Modifier.alpha(config.alpha).semantics { contentDescription = increaseLabel },
        ) { Text("+") }
    }
}
