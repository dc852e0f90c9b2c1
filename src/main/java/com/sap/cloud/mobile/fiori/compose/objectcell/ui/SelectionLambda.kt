package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

/** Selection lambda that sets the isSelected state on the model. */
internal class SelectionLambda(private val model: CellModel) : (Boolean) -> Unit {
    /** Sets [isSelected] state to [selected]. */
    override fun invoke(selected: Boolean) {
        // Overwrites the value held by isSelected(); writing the same value again is not filtered.
        model.isSelected().value = selected
    }
}
