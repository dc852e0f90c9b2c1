package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel
import com.sap.cloud.mobile.fiori.compose.objectcell.model.LabelButton

/** Label button click lambda. */
internal class LabelClickLambda(
    private val labelButton: LabelButton,
    private val index: Int,
    private val model: CellModel,
) : () -> Unit {
    /** Invokes [LabelButton.onClickWithIndex] with the index and model. */
    override fun invoke() {
        // Forwards the index captured at construction; it is not recomputed if the list changes
        // later.
        labelButton.onClickWithIndex(index, model)
    }
}
