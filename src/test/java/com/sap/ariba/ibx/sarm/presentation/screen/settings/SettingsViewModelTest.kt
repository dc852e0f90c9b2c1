/*
 * Checks that SettingsViewModel's content follows the stored theme, the screenshot preference and
 * a version dispatched to the settings store. It also checks that picking a theme both stores it
 * and sets AppCompat's default night mode.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import app.screenshot.SettingsLoadedAction
import app.ui.model.AppVersion
import com.sap.ariba.ibx.global.presentation.theme.Theme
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
        val fixture = SettingsFixture(Theme.DARK_MODE)
        val preferences = fixture.preferences
        val store = fixture.store
        val viewModel = fixture.viewModel()
        // Idles the main looper before each read so that state collected on the main thread is
        // current.
        fun content(): Any {
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.uiState.value.contentState
        }

        // Before the version is loaded the rows already show, with an empty version.
        assertEquals(SettingsContent(Theme.DARK_MODE, false, "", ""), content())

        // AppVersion("2.4.0", "240") shows up as appVersion "2.4.0" and buildNumber "240" in the
        // content.
        runBlocking { store.dispatch(SettingsLoadedAction(AppVersion("2.4.0", "240"))) }
        // Written straight to the preferences rather than through the view model; the content
        // still picks it up.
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
        // LIGHT_MODE is applied as MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
