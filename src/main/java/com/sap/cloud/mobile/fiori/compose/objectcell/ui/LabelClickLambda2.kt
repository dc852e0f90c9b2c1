/*
 * Wraps a click on one label button as a no-argument function. The button, its index and the cell
 * model are fixed when the instance is built.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel
import com.sap.cloud.mobile.fiori.compose.objectcell.model.LabelButton

/** Lambda for label button click handling. */
internal class LabelClickLambda2(
    private val labelButton: LabelButton,
    private val index: Int,
    private val model: CellModel,
) : () -> Unit {
    override fun invoke() {
        // The index and model are forwarded unchanged, and nothing here checks the index against
        // any range.
        labelButton.onClickWithIndex(index, model)
    }
}
