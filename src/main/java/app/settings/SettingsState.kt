package app.settings

import app.state.LineItemData
import app.ui.model.AppVersion
import com.google.android.gms.internal.mlkit_vision_barcode.Q4_2

/** The settings screen's values, each EmptyState until it has loaded. */
data class SettingsState(
    val settings: Q4_2,
    val screenShot: Q4_2,
    val passcodePolicy: Q4_2,
) {
    /** The version row that SettingsLoadedAction stored in [settings]; null until then. */
    private val version: AppVersion? get() = (settings as? LineItemData<*>)?.data as? AppVersion

    /** The app's version name, "" until the settings have loaded. */
    val appVersion: String get() = version?.versionName.orEmpty()

    /** The app's build number, "" until the settings have loaded. */
    val buildNumber: String get() = version?.versionCode.orEmpty()
}
