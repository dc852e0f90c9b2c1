package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.widget.QuantityStepperConfig
import media.captions.QuantityErrorReason

/**
 * A line's quantity with a decrement and an increment button around it, shown as [config] says (each button enabled
 * or dimmed, the value editable or not) and only while [enabled]. A typed quantity goes to [onQuantityChange] (one
 * below [minQuantity] or above the limit, or text that isn't a number, to [onError]); [onValueChangeFinished] tells
 * when typing starts and ends.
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
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.alpha(config.secondaryAlpha)) {
            QuantityStepperButton(R.drawable.icon_less, stringResource(R.string.cart_decrease_quantity), enabled && config.secondaryEnabled, onDecrement)
        }
        NumericTextField(quantity, enabled && config.isEditable, QuantityLimits(minQuantity), onQuantityChange, onValueChangeFinished, onError)
        Box(Modifier.alpha(config.alpha)) {
            QuantityStepperButton(R.drawable.icon_add, stringResource(R.string.cart_increase_quantity), enabled && config.enabled, onIncrement)
        }
    }
}

/** One of the stepper's buttons: the icon [buttonId] described as [contentDescription], tapped while [enabled]. */
@Composable
fun QuantityStepperButton(buttonId: Int, contentDescription: String, enabled: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, enabled = enabled) {
        Icon(painterResource(buttonId), contentDescription)
    }
}
