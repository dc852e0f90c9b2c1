/*
 * Adapts CardListCell to a two-argument lambda that takes the composer. It forwards the header
 * flag, cell model, text colors and text styles in the order CardListCell expects.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import com.sap.cloud.mobile.fiori.compose.card.model.ListCell
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda
import ui.style.HeaderTextStyles
import ui.style.TextColors

internal class CardListCellLambda(
    val showHeader: Boolean,
    val cellModel: ListCell,
    val contentState: TextColors,
    val contentStyle: HeaderTextStyles,
    changed: Int
) : Lambda<Any?>(2), SuspendHandler {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // The flags are c_2.f0(65) on every call, independent of the changed value given at
        // construction or at invocation.
        val updatedChanged = androidx.compose.runtime.c_2.f0(65)
        CardListCell(showHeader,
            cellModel,
            contentState,
            contentStyle,
            composer,
            updatedChanged)
        return Unit
    }
}
