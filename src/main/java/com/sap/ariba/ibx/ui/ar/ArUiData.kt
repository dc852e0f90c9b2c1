package com.sap.ariba.ibx.ui.ar

import app.screen.ResultData

/**
 * Per-frame AR screen data: tracking state, favourite flag and cart item count.
 */
data class ArUiData(
    val arState: ARModelSource,
    val isFavorite: Boolean,
    val cartSize: Int
): ResultData
