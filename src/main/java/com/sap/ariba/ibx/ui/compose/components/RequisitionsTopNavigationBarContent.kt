/*
 * Keeps a navigation state and a navigation callback, and each time it is invoked calls
 * RequisitionsTopNavigationBar with them and the supplied composer.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.n_2
import androidx.compose.runtime.updateChangedFlags
import com.sap.cloud.mobile.fiori.compose.chip.ui.f_2

// Re-runs RequisitionsTopNavigationBar when its scope recomposes; the passed flags are not used.
internal class RequisitionsTopNavigationBarContent(
    private val navigationState: n_2,
    private val onNavigate: (f_2) -> Unit,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Whatever force is, the flags always come from updateChangedFlags(1).
        RequisitionsTopNavigationBar(navigationState, onNavigate, composer, updateChangedFlags(1))
    }
}
