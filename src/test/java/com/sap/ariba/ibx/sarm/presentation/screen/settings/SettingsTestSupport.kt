/*
 * Builds the real settings collaborators for Robolectric tests and wires them into a
 * SettingsViewModel. These are encrypted preferences over a fake Android keystore, a theme store
 * with the given theme written, a reducer-only settings store, and a WorkManager for the
 * screenshot scheduler. Properties initialise in declaration order, so the keystore is installed
 * before the preferences are created and the theme is written into those preferences.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.test.core.app.ApplicationProvider
import app.reducers.SettingsReducer
import app.screenshot.Action as ScreenShotAction
import androidx.work.Configuration
import androidx.work.WorkManager
import app.screenshot2.ScreenshotWorkScheduler
import app.settings.SettingsState
import app.state.EmptyState
import app.theme.ThemePreferenceStore
import appmodule.AppModule
import com.sap.ariba.ibx.FakeAndroidKeyStore
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.sarm.redux.ReduxStore

/** The settings view model over the app's encrypted preferences, with [theme] stored, as the settings tests build it. */
internal class SettingsFixture(theme: Theme) {
    val preferences = run {
        // Must come before EncryptedSharedPreferences.create, which needs an Android keystore that
        // Robolectric does not provide.
        FakeAndroidKeyStore.install()
        AppPreferencesImpl(
            EncryptedSharedPreferences.create(
                "app_preference",
                AppModule().masterKeyAlias,
                ApplicationProvider.getApplicationContext(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            ) as EncryptedSharedPreferences,
        )
    }
    /**
     * Writing the theme here means every view model from this fixture starts with it.
     */
    val themes = ThemePreferenceStore(preferences).apply { this.theme = theme }

    // The settings store as SwitchingProvider builds it (without its middlewares).
    val store = ReduxStore(
        { state, action -> SettingsReducer()(state as SettingsState, action as ScreenShotAction) },
        emptyList(),
        SettingsState(EmptyState, EmptyState, EmptyState),
    )

    // The app's screenshot scheduler (SwitchingProvider3 case 46) over the test's work manager.
    val workManager: WorkManager = ApplicationProvider.getApplicationContext<android.content.Context>().let {
        // WorkManager can be initialised only once per process; the check lets later fixtures
        // reuse the existing instance.
        if (!WorkManager.isInitialized()) WorkManager.initialize(it, Configuration.Builder().build())
        WorkManager.getInstance(it)
    }

    /**
     * Each call builds a new view model over the same store, preferences and work manager.
     */
    fun viewModel() = SettingsViewModel(store, preferences, themes, ScreenshotWorkScheduler(workManager))
}
