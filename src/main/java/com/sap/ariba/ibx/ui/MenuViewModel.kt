/*
 * Exposes the app's upgrade state to the menu. checkUpgradeVersion runs the minimum-version check
 * in viewModelScope, and versionFlow passes on the checker's upgradeStateFlow to observers.
 */
package com.sap.ariba.ibx.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.global.mobileservice.version.SupportedVersionChecker
import kotlinx.coroutines.launch
import app.tasks.TaskScheduler

public class MenuViewModel(
    internal val versionManager: SupportedVersionChecker,
    internal val isRequired: Boolean,
    internal val localCartManager: LocalCartManager,
    internal val scheduledTask: TaskScheduler
) : ViewModel() {

    internal fun checkUpgradeVersion() {
        // The coroutine is cancelled with the ViewModel if it is still running.
        viewModelScope.launch {
            versionManager.checkSupportedMinVersion()
        }
    }

    public val versionFlow = versionManager.upgradeStateFlow
}
