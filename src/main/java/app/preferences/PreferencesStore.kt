package app.preferences

/** Named string and boolean preferences (ContextPreferences keeps them in the context's shared preferences). */
interface PreferencesStore {
    fun getStringOrNull(prefsName: String?, key: String?): String?

    fun getStringOrEmpty(prefsName: String?, keyEntry: String): String

    fun putBoolean(prefsName: String?, key: String?, value: Boolean)

    fun putString(prefsName: String?, keyEntry: String, value: String?)
}
