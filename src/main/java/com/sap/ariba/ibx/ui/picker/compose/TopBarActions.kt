/*
 * Supplies row-scoped top bar content: unless skipped, it calls g_2.x with state, null and the
 * constants 8 and 14.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2

internal class TopBarActions(
    private val state: h_2,
) : (RowScope, i, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: i, changed: Int) {
        // The skip check uses mask 0x51: changed 16 with B() true skips, while 17 masks to 17 and
        // draws.
        if ((changed and 0x51) == 16 && (composer as m_2).B()) {
            composer.P()
        } else {
            // the picker's own top bar actions
            g_2.x(state, null, composer, 8, 14)
        }
    }
}
