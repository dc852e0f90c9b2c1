/*
 * Lazy-list item content that folds change checks for the item scope and index into dirty. It
 * skips when both are unchanged and the composer is skipping, and otherwise throws
 * NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

internal class FeedbackBarItemContent : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When bits 1 and 2 are clear, the scope's status is unknown and is settled by comparison:
        // 4 if it changed, 2 if it is the same.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as ComposerImpl).changed(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
        }
        // Example: changed = 128 with the same scope and index gives dirty = 146, which passes.
        // changed = 0 gives 18, which does not.
        if ((dirty and 0x93) == 146) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        throw NullPointerException()
    }
}
