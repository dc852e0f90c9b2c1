/*
 * Holds the arguments of a FullScreenError call so that it can be run later with only a Composer
 * and a flags integer. The flags passed on always come from updateChangedFlags(3463), whatever
 * $changed holds.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class FullScreenErrorContent(private val primaryAction: () -> Unit, private val secondaryAction: () -> Unit, private val modifier: Modifier, changed: Int) : (Composer, Int) -> Unit {
    override fun `invoke`(`$composer`: Composer, `$changed`: Int) {
        FullScreenError(primaryAction, secondaryAction, modifier, `$composer`, updateChangedFlags(3463))
    }
}
