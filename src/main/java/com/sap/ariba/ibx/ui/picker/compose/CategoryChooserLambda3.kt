/*
 * Draws a tinted icon with a text description, and skips the call when the composer reports that
 * neither the modifier nor the tint changed.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.material3.C0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2

internal object CategoryChooserLambda3 : (Modifier, Color, Composer, Int) -> Unit {
    override fun invoke(modifier: Modifier, color: Color, composer: Composer, changed: Int) {
        val tint = color.a
        // Compose change flags: record which inputs changed so the icon can be skipped
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if ((composer as m_2).f(modifier)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if ((composer as m_2).e(tint)) 32 else 16)
        }
        // For example, a modifier slot of 2 and a tint slot of 16 (both unchanged) with bit 128
        // set give 2 + 16 + 128 = 146.
        if ((dirty and 0x2db) == 146 && (composer as m_2).B()) {
            composer.P()
        } else {
            val painter = painterResource(2131232135)
            val description = a7_2.c(composer, 2132018594)
            // Shifting by 6 moves the modifier bits from 0xe to 0x380 and the tint bits from 0x70
            // to 0x1c00, which are the slots of the third and fourth arguments of C0_2.a.
            val shifted = dirty shl 6
            C0_2.a(painter, description, modifier, tint, composer, (shifted and 0x380) or 8 or (shifted and 0x1c00), 0)
        }
    }
}
