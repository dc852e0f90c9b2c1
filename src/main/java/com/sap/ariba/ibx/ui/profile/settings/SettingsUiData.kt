package com.sap.ariba.ibx.ui.profile.settings

import app.screen.ResultData
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.PasscodePolicy
import com.sap.ariba.ibx.global.presentation.theme.Theme

/**
 * Settings screen state; isDemoMode and isMultiRealm come from view-model flags, not user input.
 */
data class SettingsUiData(
    val theme: Theme,
    val isScreenShotEnabled: Boolean,
    val passcodePolicy: PasscodePolicy,
    val isDemoMode: Boolean,
    val isMultiRealm: Boolean,
    val realmList:List<String>
) : ResultData
