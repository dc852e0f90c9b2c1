/*
 * Turns the loaded settings state into the ordered rows of the settings screen. A full list is
 * built only once every section holds loaded data; otherwise the screen state is left unchanged.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import app.screenshot.ScreenShotEnabled
import app.state.ContentState
import app.state.LineItemData
import app.state.NoChangeState
import store.SettingsState
import app.ui.model.AppVersion
import model.ChangePasscode
import model.EnableScreenshots
import model.MultiSelectViewHolder
import app.ui.model.ThemeListPicker
import model.BatchRequest
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.PasscodePolicy
import com.sap.ariba.ibx.global.presentation.theme.Theme

// Stores the screenshot flag, then builds the settings list once theme, passcode policy and screenshot state are loaded.
internal suspend fun buildUiState(viewModel: SettingsViewModel, it: Boolean, prev: SettingsState): SettingsUiState {
    // Dispatched before the state check, so the store gets the flag even when no list is built.
    viewModel.reduxStore.dispatch(action = ScreenShotEnabled(enabled = it))
    return with (prev) {
        when {
            // If any one of theme, passcode or screenshots is not yet LineItemData, the result is
            // NoChangeState rather than a partial list.
            theme !is LineItemData || passcode !is LineItemData || screenshots !is LineItemData -> SettingsUiState(uiState = NoChangeState)
            else -> SettingsUiState(uiState = ContentState(content = SettingsContent(uiModels = buildList {
                add(element = ThemeListPicker(
                    value = theme.value as Theme
                ))
                add(element = MultiSelectViewHolder)
                add(element = ChangePasscode())

                // The BatchRequest row is added only when the passcode policy is anything other
                // than disabled.
                if (passcode.value != PasscodePolicy.PASSCODE_POLICY_DISABLED) {
                    add(element = BatchRequest)
                }

                add(element = EnableScreenshots(block = screenshots.value as Boolean))
                add(element = MultiSelectViewHolder)
                add(element = AppVersion(
                    versionName = versionName,
                    versionCode = versionCode
                ))
            })))
        }
    }
}
