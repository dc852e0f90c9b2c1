/*
 * Swipe-box content function that skips its group when the change flags allow it, and otherwise
 * throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

internal class FioriContactCellSwipeContent : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        swipeableActionsBoxScope: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed: skip the content if the composer allows it
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Reached only when bit 4 of changed is set and bits 0 and 6 are clear, so 16 skips
            // but 17 or 80 do not.
            composer.skipToGroupEnd()
            return
        }
        throw NullPointerException()
    }

}
