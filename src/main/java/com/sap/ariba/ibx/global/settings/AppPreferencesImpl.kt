/*
 * Reads and writes app settings in an EncryptedSharedPreferences store: the theme, the backend
 * type and screenshot permission. The screenshot setting is also exposed as a Flow through the
 * observing base class.
 */
package com.sap.ariba.ibx.global.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import com.sap.ariba.ibx.global.configuration.BackendType
import com.sap.ariba.ibx.global.preferences.ObservableSharedPreferences
import com.sap.ariba.ibx.global.presentation.theme.Theme
import kotlinx.coroutines.flow.Flow
import logging.Logger3

class AppPreferencesImpl(val preferences: EncryptedSharedPreferences) :
    ObservableSharedPreferences(preferences), AppPreferences {

    /** The store, under the name the profile's settings screen writes it by. */
    val sharedPreferences: SharedPreferences get() = preferences

    override fun getTheme(): Theme {
        // A missing key yields SYSTEM_DEFAULT's name; the elvis covers only a null return.
        val themeString = preferences.getString("user_theme", Theme.SYSTEM_DEFAULT.name)
            ?: Theme.SYSTEM_DEFAULT.name
        // A stored string that is not a Theme name, such as "foo", is logged and mapped to
        // SYSTEM_DEFAULT instead of throwing.
        return try {
            Theme.valueOf(themeString)
        } catch (e: IllegalArgumentException) {
            Logger3.error(e, "Enum value was not found use the default value! -> $themeString")
            Theme.SYSTEM_DEFAULT
        }
    }

    override fun setBackendType(backendType: BackendType) {
        // The androidx edit extension applies the change to disk asynchronously by default.
        preferences.edit {
            this.putString("backendType", backendType.name)
        }
    }

    /**
     * The lambda ignores its arguments and re-reads the key, returning false when nothing is
     * stored.
     */
    override fun isScreenShotEnabled(): Flow<Boolean> =
        observeValue("screenshotEnabled") { _: SharedPreferences, _: String ->
            preferences.getBoolean("screenshotEnabled", false)
        }

    override fun setScreenShotEnabled(enabled: Boolean) {
        preferences.edit { putBoolean("screenshotEnabled", enabled) }
    }
}
