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
) : ResultData {
    /** The screen's names: the screenshot switch's value, and the passcode policy, whose first (disabled) value hides the passcode row. */
    val isScreenshotEnabled get() = isScreenShotEnabled
    val flowType get() = passcodePolicy

    /** Hides the screenshot rows; no state of this version of the app sets it. */
    val isZukunft get() = false
}
