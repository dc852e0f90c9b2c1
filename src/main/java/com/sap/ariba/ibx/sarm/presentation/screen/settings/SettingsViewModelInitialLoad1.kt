package com.sap.ariba.ibx.sarm.presentation.screen.settings

import screenshot.LoadScreenShotEnabled
import screenshot.ThemeSelected
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl

// Loads the screenshot setting first, then publishes the stored theme.
internal suspend fun runInitialLoad(viewModel: SettingsViewModel) {
    viewModel.reduxStore.dispatch(action = LoadScreenShotEnabled)
    // The cast throws a ClassCastException if the preferences object is any other implementation.
    viewModel.reduxStore.dispatch(action = ThemeSelected(theme = (viewModel.themeManager.preferences as AppPreferencesImpl).getTheme()))
}
