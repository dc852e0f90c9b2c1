/*
 * Takes a composer and change flags. When the masked flags equal 2 and B() is true, it calls P()
 * and returns early; otherwise it calls V with a fixed key.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer

/** Button content composable. */
private class ExtendedFabContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Since 0xb is 1011 in binary, changed = 6 masks to 2 and qualifies, while changed = 3
        // stays 3 and does not.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as androidx.compose.runtime.m_2
            if (composerImpl.B()) {
                composerImpl.P()
                return
            }
        }
        (composer as androidx.compose.runtime.m_2).V(210639363)
        // The content to draw is not available here.
        throw NullPointerException()
    }
}
