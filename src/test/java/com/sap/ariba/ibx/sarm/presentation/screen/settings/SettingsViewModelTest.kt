package com.sap.ariba.ibx.sarm.presentation.screen.settings

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.test.core.app.ApplicationProvider
import app.reducers.SettingsReducer
import app.screenshot.Action as ScreenShotAction
import app.screenshot.SettingsLoadedAction
import app.screenshot2.PendingTask
import app.settings.SettingsState
import app.state.EmptyState
import app.theme.ThemePreferenceStore
import app.ui.model.AppVersion
import appmodule.AppModule
import com.sap.ariba.ibx.FakeAndroidKeyStore
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    @Test
    fun settingsShowTheThemeTheScreenshotChoiceAndTheLoadedVersion() {
        FakeAndroidKeyStore.install()
        val preferences = AppPreferencesImpl(
            EncryptedSharedPreferences.create(
                "app_preference",
                AppModule().masterKeyAlias,
                ApplicationProvider.getApplicationContext(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            ) as EncryptedSharedPreferences,
        )
        val themes = ThemePreferenceStore(preferences).apply { theme = Theme.DARK_MODE }
        // The settings store as SwitchingProvider builds it (without its middlewares).
        val store = ReduxStore(
            { state, action -> SettingsReducer()(state as SettingsState, action as ScreenShotAction) },
            emptyList(),
            SettingsState(EmptyState, EmptyState, EmptyState),
        )
        val viewModel = SettingsViewModel(store, preferences, themes, object : PendingTask {
            override fun enqueueDisableScreenshots() = Unit
        })
        fun content(): Any {
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.uiState.value.contentState
        }

        // Before the version is loaded the rows already show, with an empty version.
        assertEquals(SettingsContent(Theme.DARK_MODE, false, "", ""), content())

        runBlocking { store.dispatch(SettingsLoadedAction(AppVersion("2.4.0", "240"))) }
        preferences.setScreenShotEnabled(true)
        val settings = content() as SettingsContent
        assertEquals(Theme.DARK_MODE, settings.theme)
        assertEquals(true, settings.isScreenshotEnabled)
        assertEquals("2.4.0", settings.appVersion)
        assertEquals("240", settings.buildNumber)

        // A theme picked on the screen is stored and applied.
        viewModel.setUserTheme(Theme.LIGHT_MODE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Theme.LIGHT_MODE, preferences.getTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
