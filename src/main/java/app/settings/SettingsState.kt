package app.settings

import com.google.android.gms.internal.mlkit_vision_barcode.Q4_2

/** The settings screen's values, each EmptyState until it has loaded. */
data class SettingsState(
    val settings: Q4_2,
    val screenShot: Q4_2,
    val passcodePolicy: Q4_2,
)
