/*
 * Captures every argument of one QuantityStepper call, including the changed and defaults
 * bitmasks. It replays them into QuantityStepper with whichever composer the runtime supplies
 * later. On replay only the changed mask is altered; the value, modifier, limits, state and all
 * five callbacks go through exactly as captured.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.sap.ariba.ibx.ui.widget.ItemState
import media.captions.QuantityErrorReason

// Re-runs QuantityStepper with the captured arguments when its scope recomposes.
internal class QuantityStepperContent(
    private val quantity: Int,
    private val modifier: Modifier?,
    private val minQuantity: Int,
    private val itemState: ItemState,
    private val enabled: Boolean,
    private val onQuantityChange: (Int) -> Unit,
    private val onValueChangeFinished: (Boolean) -> Unit,
    private val onIncrement: () -> Unit,
    private val onDecrement: () -> Unit,
    private val onItemAction: (QuantityErrorReason) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The runtime's force argument is not forwarded; the lowest bit is set in changed, while
        // defaults is passed on untouched after the composer.
        QuantityStepper(

quantity,

modifier,

minQuantity,

itemState,

enabled,

onQuantityChange,

onValueChangeFinished,

onIncrement,

onDecrement,

onItemAction,

composer,

updateChangedFlags(changed or 1),

defaults,

        )
    }
}
