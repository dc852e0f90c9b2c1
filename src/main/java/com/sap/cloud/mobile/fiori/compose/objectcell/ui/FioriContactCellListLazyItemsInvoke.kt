/*
 * Lazy item content function that merges the caller's change flags with the composer's own checks
 * on both arguments, and skips when neither changed; otherwise it throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class FioriContactCellListLazyItemsInvoke : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Collect which inputs changed, then skip if nothing did
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(lazyItemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // With changed = 128 and both checks reporting no change, dirty becomes 146 and the group
        // is skipped; a changed scope gives 148, which fails the test.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        throw NullPointerException()
    }

}
