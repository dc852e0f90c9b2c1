/*
 * Holds a label button, its position and the cell model so that a click can be passed on as a
 * plain no-argument function.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel
import com.sap.cloud.mobile.fiori.compose.objectcell.model.LabelButton

/** Click lambda for label buttons; invokes [LabelButton.onClickWithIndex]. */
internal class LabelClickLambda3(
    private val labelButton: LabelButton,
    private val index: Int,
    private val model: CellModel,
) : () -> Unit {
    override fun invoke() {
        // Every invocation reuses the captured values, so a moved or replaced button needs a fresh
        // instance.
        labelButton.onClickWithIndex(index, model)
    }
}
