/*
 * Wraps a click on one action as a no-argument function that holds the action, its index and the
 * cell model, all fixed when the instance is built.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

/** Action click lambda for the object cell. */
internal class ActionClickLambda3(
    private val action: Action,
    private val index: Int,
    private val model: CellModel,
) : () -> Unit {
    /**
     * Each call forwards the same captured index and model, so a different position needs a new
     * instance.
     */
    override fun invoke() {
        action.onClickWithIndex(index, model)
    }
}
