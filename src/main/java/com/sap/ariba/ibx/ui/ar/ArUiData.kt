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

/** A model source that carries the model to show (ARModelSourceBase's model, as its Kotlin subclasses override it). */
interface ArModelHolder {
    val model: com.sap.ariba.ibx.data.dto.products.ARModel
}
