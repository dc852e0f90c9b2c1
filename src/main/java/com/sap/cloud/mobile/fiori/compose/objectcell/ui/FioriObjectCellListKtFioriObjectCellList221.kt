/*
 * A box body that skips its group when the change flags show nothing changed and composition is
 * skipping. Otherwise it throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

internal class FioriObjectCellListKtFioriObjectCellList221() : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        throw NullPointerException()
    }
}
