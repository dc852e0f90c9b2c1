/*
 * Shows the fixed text "DIALOG CLOSED", and is skipped when the change flags and the composer
 * allow it.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.material3.l2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

internal object ChooserPreviewLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && (composer as m_2).B()) {
            composer.P()
        } else {
            // Unlike CategoryChooserLambda4, this passes 6 rather than 0 in the first flag
            // position after the composer.
            l2_2.b("DIALOG CLOSED", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
}
