package com.sap.ariba.ibx.data.local.realm

import android.content.SharedPreferences
import com.sap.ariba.ibx.global.preferences.ObservableSharedPreferences
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow

/** The realm's shared preferences, in the getter form that the settings screen calls. */
fun AribaRealmPreferences.getPreferences(): SharedPreferences = preferences

class AribaRealmPreferences(
    sharedPrefs: SharedPreferences,
    private val isDemoMode: Provider<*>
) : ObservableSharedPreferences(sharedPrefs) {
    val preferences = sharedPrefs
    val sharedPreferences: SharedPreferences get() = preferences

    // Realm name
    fun getActualRealmName(): String =
            if (isDemoMode.get() as Boolean)
                /**
                 * Both modes share one key. Only demo mode falls back to the demo realm when
                 * nothing is stored; otherwise the fallback is an empty string.
                 */
                preferences.getString(ACTUAL_REALM_NAME_KEY, DEMO_REALM_NAME) ?: DEMO_REALM_NAME
            else
                preferences.getString(ACTUAL_REALM_NAME_KEY, "") ?: ""

    // Observe Realm name
    fun observeActualRealmName(): Flow<String> =
        observeValue(ACTUAL_REALM_NAME_KEY) { _, _ ->
            getActualRealmName()
        }

    companion object {
        private const val DEMO_REALM_NAME = "ExampleShoppingDemo-Site1"
        private const val ACTUAL_REALM_NAME_KEY = "actual_realm_name"
    }
}

/** The realm preferences under the name the site selection takes them by. */
typealias RealmPreferences = AribaRealmPreferences
