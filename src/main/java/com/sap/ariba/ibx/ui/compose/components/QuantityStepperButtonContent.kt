/*
 * Stores the arguments of one QuantityStepperButton call and, when invoked, passes them unchanged
 * to QuantityStepperButton along with the given composer.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs QuantityStepperButton with the captured arguments when its scope recomposes.
internal class QuantityStepperButtonContent(
    private val buttonId: Int,
    private val contentDescription: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // The force argument is ignored; ORing in 1 sets the lowest bit of the captured flags
        // before updateChangedFlags adjusts them.
        QuantityStepperButton(

  buttonId,

  contentDescription,

  enabled,

  onClick,

  composer,

  updateChangedFlags(changed or 1),

        )
    }
}
