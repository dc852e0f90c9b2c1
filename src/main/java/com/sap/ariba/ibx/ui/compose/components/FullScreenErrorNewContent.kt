/*
 * Stores the title, message, button configuration, action and defaults mask for
 * FullScreenErrorNew, and replays them when invoked with a Composer. The flags passed on always
 * come from updateChangedFlags(1), independent of the value received.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import errors.ButtonConfig

internal class FullScreenErrorNewContent(private val title: String, private val message: String, private val errorType: ButtonConfig, private val action: () -> Unit, changed: Int, private val defaults: Int) : (Composer, Int) -> Unit {
    override fun `invoke`(`$composer`: Composer, `$changed`: Int) {
        FullScreenErrorNew(title, message, errorType, action, `$composer`, updateChangedFlags(1), defaults)
    }
}
