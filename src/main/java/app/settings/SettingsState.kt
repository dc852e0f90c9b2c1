package app.settings

import app.state.LineItemData
import app.ui.model.AppVersion
import com.google.android.gms.internal.mlkit_vision_barcode.LoadableData

/** The settings screen's values, each EmptyState until it has loaded. */
data class SettingsState(
    val settings: LoadableData,
    val screenShot: LoadableData,
    val passcodePolicy: LoadableData,
) {
    /** The version row that SettingsLoadedAction stored in [settings]; null until then. */
    private val version: AppVersion? get() = (settings as? LineItemData<*>)?.data as? AppVersion

    /** The app's version name, "" until the settings have loaded. */
    val appVersion: String get() = version?.versionName.orEmpty()

    /** The app's build number, "" until the settings have loaded. */
    val buildNumber: String get() = version?.versionCode.orEmpty()
}
