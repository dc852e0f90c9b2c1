package com.sap.ariba.ibx.sarm.presentation.screen.settings

import app.ui.model.AppVersion
import app.ui.model.ThemeListPicker
import com.google.android.gms.internal.mlkit_vision_barcode.UiContent
import com.sap.ariba.ibx.global.presentation.theme.Theme
import model.EnableScreenshots

/**
 * As a data class, two instances with element-wise equal lists compare equal.
 */
data class SettingsContent(val uiModels: List<Any>) : UiContent {
    /** The rows the settings view model shows: the theme picker, the screenshot switch and the app version. */
    constructor(theme: Theme, isScreenshotEnabled: Boolean, appVersion: String, buildNumber: String) :
        this(listOf(ThemeListPicker(theme), EnableScreenshots(isScreenshotEnabled), AppVersion(appVersion, buildNumber)))

    /** The selected theme, read from the theme picker row. */
    val theme: Theme get() = uiModels.firstNotNullOf { (it as? ThemeListPicker)?.theme }

    /** Whether screenshots are enabled, read from the screenshot row. */
    val isScreenshotEnabled: Boolean get() = uiModels.firstNotNullOf { (it as? EnableScreenshots)?.block }

    /** The app's version name, read from the version row. */
    val appVersion: String get() = uiModels.firstNotNullOf { (it as? AppVersion)?.versionName }

    /** The app's build number, read from the version row. */
    val buildNumber: String get() = uiModels.firstNotNullOf { (it as? AppVersion)?.versionCode }
}
