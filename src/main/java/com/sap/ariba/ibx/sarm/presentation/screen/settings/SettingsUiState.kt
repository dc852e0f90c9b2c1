/*
 * Holds the settings screen's single content state value.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import com.google.android.gms.internal.mlkit_vision_barcode.UiContent

data class SettingsUiState(
    val contentState: UiContent
)
