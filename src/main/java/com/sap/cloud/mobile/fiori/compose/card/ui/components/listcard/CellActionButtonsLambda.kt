/*
 * Adapts CellActionButtons to a two-argument lambda that takes the composer and draws the stored
 * list of icon action buttons.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import com.sap.cloud.mobile.fiori.compose.card.model.IconActionButton
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda

/**
 * Recomposes the action buttons of a list cell.
 */
internal class CellActionButtonsLambda(
    changed: Int,
    val actions: List<IconActionButton>
) : Lambda<Any?>(2), SuspendHandler {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // The flags are fixed at c_2.f0(9), the same value ActionButtonsLambda uses.
        val updatedChanged = androidx.compose.runtime.c_2.f0(9)
        CellActionButtons(
            actions,
            composer,
            updatedChanged
        )
        return Unit
    }
}
