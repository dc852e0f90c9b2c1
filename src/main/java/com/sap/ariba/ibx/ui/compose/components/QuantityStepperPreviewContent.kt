/*
 * Draws QuantityStepper with fixed sample values inside its own restart group. It then registers a
 * fresh instance carrying the updated flags, so later restarts take the same path.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sap.ariba.ibx.ui.widget.FioriStyleConfig

// Preview body of QuantityStepper; re-registers itself as the restart block of its scope.
internal class QuantityStepperPreviewContent(
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, force: Int) {
        val updatedChanged = updateChangedFlags(changed or 1)
        composer.startRestartGroup(1448441029)
        if (updatedChanged == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Sample values are quantity 0, no modifier, minimum 0, FioriStyleConfig(3) as item
            // state, enabled, and do-nothing callback objects.
            QuantityStepper(

 0,

 null,

  0,

  FioriStyleConfig(3),

  true,

  QuantityStepperPreviewOnQuantityChange,

  QuantityStepperPreviewOnBoolean,

  QuantityStepperPreviewNoop1,

  QuantityStepperPreviewNoop2,

  QuantityStepperPreviewOnEnum,

  composer,

  920347014,

  2,

            )
        }
        // A null from endRestartGroup means there is no restart scope, so nothing is registered.
        composer.endRestartGroup()?.updateScope(QuantityStepperPreviewContent(updatedChanged))
    }
}
