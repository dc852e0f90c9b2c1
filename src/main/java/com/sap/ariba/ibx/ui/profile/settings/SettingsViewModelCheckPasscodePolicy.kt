package com.sap.ariba.ibx.ui.profile.settings

private suspend fun SettingsViewModel.checkPasscodePolicy() {
    // In read-only mode the passcode policy is never enforced.
    if (!isReadOnly) {
        passcodeManager.enforcePolicy()
    }
}
