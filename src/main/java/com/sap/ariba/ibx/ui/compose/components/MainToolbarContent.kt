/*
 * Captures every argument of a MainToolbar call so the toolbar can be invoked later with just a
 * Composer. These are the title, toolbar state, bar configuration, item state and two callbacks.
 * The changed flags forwarded always come from the constant 4161, not from $changed or from the
 * constructor's changed argument.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import app.screen.ToolbarUiState

internal class MainToolbarContent(private val title: String, private val style: FioriToolbarState, private val config: FioriTopAppBarConfiguration, private val items: ToolbarUiState, private val onBack: () -> Unit, private val onAction: () -> Unit, changed: Int) : (Composer, Int) -> Unit {
    override fun `invoke`(`$composer`: Composer, `$changed`: Int) {
        MainToolbar(title, style, config, items, onBack, onAction, `$composer`, updateChangedFlags(4161))
    }
}
