/*
 * Adapts OverflowAction to a two-argument lambda that takes the composer and passes on the stored
 * menu items and modifier.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem2
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda

internal class OverflowActionLambda(
    changed: Int,
    val modifier: Modifier,
    val actions: List<MenuItem2>
) : Lambda<Any?>(2), SuspendHandler {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        val updatedChanged = androidx.compose.runtime.c_2.f0(9)
        // OverflowAction takes actions before modifier, the reverse of this constructor's order,
        // and the flags are fixed at c_2.f0(9).
        OverflowAction(
            actions,
            modifier,
            composer,
            updatedChanged
        )
        return Unit
    }
}
