package com.sap.ariba.ibx.ui.profile.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Refreshes the passcode policy from the mobile services; the screen calls it as it starts. */
internal fun SettingsViewModel.checkPasscodePolicy() {
    // In read-only mode the passcode policy is never enforced.
    if (!isReadOnly) {
        viewModelScope.launch { passcodeManager.checkPasscodePolicy() }
    }
}
