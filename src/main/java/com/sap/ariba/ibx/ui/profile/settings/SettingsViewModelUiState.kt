package com.sap.ariba.ibx.ui.profile.settings

import app.screen.ResultContentState
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.PasscodePolicy
import com.sap.ariba.ibx.global.presentation.theme.Theme

/**
 * isDemoMode mirrors isReadOnly and isMultiRealm mirrors showRealmSwitch; the other fields come
 * straight from the arguments.
 */
private fun SettingsViewModel.uiState(isScreenShotEnabled:Boolean, theme:Theme, passcodePolicy:PasscodePolicy, realmList:List<String>) =
    ResultContentState(
        data = SettingsUiData(
            theme = theme,
            isScreenShotEnabled = isScreenShotEnabled,
            passcodePolicy = passcodePolicy,
            isDemoMode = isReadOnly,
            isMultiRealm = showRealmSwitch,
            realmList = realmList
        )
    )

/**
 * The state that SettingsViewModel.uiState builds from its four flows; the realm switch and the
 * realm name are the view model's own, which uiState and the screen read from it.
 */
internal fun SettingsViewModel.SettingsUiState(
    isScreenShotEnabled: Boolean,
    theme: Theme,
    passcodePolicy: PasscodePolicy,
    sites: List<String>,
    showRealmSwitch: Boolean,
    realmName: String
) = uiState(isScreenShotEnabled, theme, passcodePolicy, sites)
