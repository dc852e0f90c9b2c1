/*
 * Shows a text label read through a7_2.c, and is skipped when its flags and the composer allow it.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.material3.l2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2

internal object CategoryChooserLambda4 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && (composer as m_2).B()) {
            composer.P()
        } else {
            // The resource number matches the icon description in CategoryChooserLambda3, so the
            // label and that description show the same text.
            val text = a7_2.c(composer, 2132018594)
            l2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }
}
