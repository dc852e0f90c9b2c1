/*
 * Column-scoped composable content that skips when unchanged and otherwise throws
 * NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/**
 * Content of the chip's modal bottom sheet.
 */
internal class CoreChipSheetContent : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The 0x51 mask keeps bits 0, 4 and 6. For example, changed = 16 passes and may skip,
        // while changed = 17 masks to 17 and goes on to the throw.
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        throw NullPointerException()
    }
}
