package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

/** Action click lambda that invokes the action with index and model. */
internal class ActionClickLambda2(private val action: Action, private val index: Int, private val model: CellModel) :
    () -> Unit {
    /** Invokes [Action.onClickWithIndex] with the given [index] and [model]. */
    override fun invoke() {
        // Same forwarding as ActionClickLambda; both keep the index-then-model argument order of
        // onClickWithIndex.
        action.onClickWithIndex(index, model)
    }
}
