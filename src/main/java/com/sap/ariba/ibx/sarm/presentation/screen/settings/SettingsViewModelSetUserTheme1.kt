/*
 * Sends the user's chosen theme to the settings store as a ThemeSelected action.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import screenshot.ThemeSelected
import com.sap.ariba.ibx.global.presentation.theme.Theme

internal suspend fun runSetUserTheme(viewModel: SettingsViewModel, theme: Theme) {
    viewModel.reduxStore.dispatch(action = ThemeSelected(theme = theme))
}
