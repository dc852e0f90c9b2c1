/*
 * Pairs a version name and a version code, both strings, as one settings entry.
 */
package app.ui.model

data class AppVersion(
    val versionName: String,
    val versionCode: String
) : AppSettingBase()
