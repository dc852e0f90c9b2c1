package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

/** Lambda that invokes an action with the given index and model. */
internal class ActionClickLambda(
    private val action: Action,
    private val index: Int,
    private val model: CellModel,
) : () -> Unit {
    /** Invokes [Action.onClickWithIndex] with the index and model. */
    override fun invoke() {
        // Index and model are fixed at construction, so each action slot needs its own instance.
        action.onClickWithIndex(index, model)
    }
}
