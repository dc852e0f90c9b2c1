/*
 * Fills the top app bar's action row, placing the reset action first and then the search action,
 * both with the same state and click handler.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

private class ListPickerTopAppBarActionsContent(private val state: ListPickerState, private val onClick: ActionButton) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // When the masked changed bits equal 16 and the composer is skipping, the body is skipped
        // and the earlier output is kept; for example, changed 0x10 masks to 16.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ListPickerTopAppBarResetAction(state, onClick, composer, 8, 6)
            ListPickerTopAppBarSearchAction(state, onClick, composer, 8)
        }
    }
}
