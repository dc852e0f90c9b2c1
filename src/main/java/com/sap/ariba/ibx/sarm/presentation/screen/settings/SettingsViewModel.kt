/*
 * Provides the settings screen's state and actions. It merges the screenshot preference flow with
 * the store state, cast to SettingsState, into a SettingsUiState. It reads the current theme from
 * the theme store each time either source emits, so a saved theme shows up on the next emission.
 * Until both sources have emitted, the state stays NoChangeState, which the screen takes as the
 * cue to start the first load. A picked theme is saved first and then handed to the store in the
 * view model's scope.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.screenshot2.PendingTask
import app.state.NoChangeState
import app.theme.ThemePreferenceStore
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.sap.ariba.ibx.global.presentation.theme.Theme
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.settings.SettingsState

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val reduxStore: ReduxStore,
    val appPreferences: AppPreferences,
    val themeManager: ThemePreferenceStore,
    val scheduledTask: PendingTask,
) : ViewModel() {

    // Screenshot preference combined with the store state, started eagerly
    val uiState: StateFlow<SettingsUiState> =
        combine(
            (appPreferences as AppPreferencesImpl).isScreenShotEnabled(),
            reduxStore.state.map { it as SettingsState },
        ) { isScreenshotEnabled, state ->
            SettingsUiState(
                contentState = SettingsContent(
                    themeManager.theme,
                    isScreenshotEnabled,
                    state.appVersion,
                    state.buildNumber,
                )
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            SettingsUiState(contentState = NoChangeState),
        )

    /** The screen's first load: the store's initial load, then the stored theme. */
    suspend fun initialLoad() = runInitialLoad(this)

    /** Saves and applies the theme picked on the screen, then hands it to the store. */
    fun setUserTheme(theme: Theme) {
        // Runs on the caller's thread before the coroutine starts, so the save comes ahead of the
        // store update.
        themeManager.saveTheme(theme)
        viewModelScope.launch { runSetUserTheme(this@SettingsViewModel, theme) }
    }
}
