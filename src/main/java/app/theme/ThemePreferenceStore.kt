package app.theme

import android.content.SharedPreferences
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import androidx.appcompat.app.AppCompatDelegate
import theme.ThemeManager

class ThemePreferenceStore(val preferences: AppPreferences) : ThemeManager {

    override var theme: Theme = Theme.SYSTEM_DEFAULT

    /** The preferences under the name the settings screen reads them by. */
    val appPreferences: AppPreferences get() = preferences

    /** The same, under the name the web view reads the stored theme by. */
    val settings: AppPreferences get() = preferences

    /** Applies [theme] (read back from the preferences): stored again and its night mode set. */
    fun applyTheme(theme: Theme) = saveTheme(theme)

    override fun saveTheme(theme: Theme) {
        // The cast means only an AppPreferencesImpl works here; any other type throws
        // ClassCastException.
        val editor: SharedPreferences.Editor = (preferences as AppPreferencesImpl).preferences.edit()
        editor.putString("user_theme", theme.name)
        // apply writes to disk asynchronously, and the in-memory theme is updated without waiting
        // for it.
        editor.apply()
        this.theme = theme
        // Maps by ordinal, so reordering Theme changes which mode is set. Other ordinals set no
        // mode.
        when (theme.ordinal) {
            0 -> AppCompatDelegate.setDefaultNightMode(1)
            1 -> AppCompatDelegate.setDefaultNightMode(2)
            2 -> AppCompatDelegate.setDefaultNightMode(-1)
        }
    }
}
