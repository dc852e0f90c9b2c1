/*
 * Acts as a composable body taking a Composer and an integer of change flags, and returns Unit
 * early only when the skip check below passes.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.Composer
import kotlin.Unit
import vc.SuspendHandler

class FilteredListComposableBlock: SuspendHandler {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Nothing to recompose when the inputs are unchanged
        if (((p2 as Number).toInt() and 0xb) == 2) {
            // Both tests must pass, and the mask keeps bit 0, so any odd flags value such as 3
            // never equals 2 and never skips.
            if (composer.skipping) {
                composer.skipToGroupEnd()

                return Unit
            }
        }

        throw NullPointerException()
    }
}
