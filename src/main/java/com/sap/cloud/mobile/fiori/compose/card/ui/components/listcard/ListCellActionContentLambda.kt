/*
 * Adapts ListCellActionContent to a two-argument lambda that takes the composer and draws the
 * stored ListCellAction.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellAction
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda

/**
 * Recomposes the content of a list cell action.
 */
internal class ListCellActionContentLambda(
    val actionModel: ListCellAction,
    changed: Int
) : Lambda<Any?>(2), SuspendHandler {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // The flags are fixed at c_2.f0(9), regardless of the changed argument.
        val updatedChanged = androidx.compose.runtime.c_2.f0(9)
        ListCellActionContent(
            actionModel,
            composer,
            updatedChanged
        )
        return Unit
    }
}
