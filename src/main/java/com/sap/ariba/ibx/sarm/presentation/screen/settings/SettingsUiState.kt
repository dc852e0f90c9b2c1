package com.sap.ariba.ibx.sarm.presentation.screen.settings

import com.google.android.gms.internal.mlkit_vision_barcode.R4_2

/**
 * Holds NoChangeState until the view model's flows first emit, then SettingsContent.
 */
data class SettingsUiState(
    val contentState: R4_2
)
