package com.sap.ariba.ibx

import androidx.appcompat.app.AppCompatDelegate
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.test.core.app.ApplicationProvider
import app.theme.ThemePreferenceStore
import appmodule.AppModule
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The theme store of the singleton component (SwitchingProvider3 id 35): the launcher saves the
 * stored theme again on start, which keeps it in the settings and applies its night mode.
 */
@RunWith(RobolectricTestRunner::class)
class ThemePreferenceStoreTest {
    /** The night mode is the process's: later tests start in the system's. */
    @After
    fun followTheSystem() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun savedThemeIsStoredAndApplied() {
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
        val store = ThemePreferenceStore(preferences)

        store.saveTheme(Theme.DARK_MODE)

        assertEquals(Theme.DARK_MODE, preferences.getTheme())
        assertEquals(Theme.DARK_MODE, store.theme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
