/*
 * An item body for an indexed lazy list. It folds whether its scope and index changed into the
 * flags, then either skips its group or throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class FioriObjectCellListKtFioriObjectCellList2ItemsIndexedDefault3() :
    (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Record whether the scope and the index changed since the last composition
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // If the scope and the index are both unchanged, they contribute 2 and 16, so dirty masks
        // to 146 when bits 1 and 128 are also clear. Only that value lets composition skip the
        // group.
        if ((dirty and 0x93) == 146) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        throw NullPointerException()
    }
}
