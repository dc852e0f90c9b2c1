/*
 * Implements PreferencesStore over Android SharedPreferences, looking up the named private
 * preferences file again on every call instead of keeping a reference.
 */
package app.preferences

import android.content.Context

class ContextPreferences(private val context: Context) : PreferencesStore {

    override fun getStringOrNull(prefsName: String?, key: String?): String? {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null)
    }

    /**
     * Both a missing key and a stored null come back as an empty string.
     */
    override fun getStringOrEmpty(prefsName: String?, keyEntry: String): String {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(keyEntry, "") ?: ""
    }

    override fun putBoolean(prefsName: String?, key: String?, value: Boolean) {
        // apply() updates memory at once and writes to disk in the background, so a failed write
        // is not reported to the caller.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    override fun putString(prefsName: String?, keyEntry: String, value: String?) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(keyEntry, value).apply()
    }

}
