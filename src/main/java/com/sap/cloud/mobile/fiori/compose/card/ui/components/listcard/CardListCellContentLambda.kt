/*
 * Adapts CardListCellContent to a two-argument lambda. The first argument must be the composer,
 * and the cell model, header flag, text colors and text styles come from construction.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import com.sap.cloud.mobile.fiori.compose.card.model.ListCell
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda
import ui.style.HeaderTextStyles
import ui.style.TextColors

internal class CardListCellContentLambda(
    val showHeader: Boolean,
    val cellModel: ListCell,
    val contentState: TextColors,
    val contentStyle: HeaderTextStyles,
    changed: Int
) : Lambda<Any?>(2), SuspendHandler {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // This always passes c_2.f0(65) as flags, the same value the header and list wrappers use.
        val updatedChanged = androidx.compose.runtime.c_2.f0(65)
        CardListCellContent(showHeader, cellModel, contentState, contentStyle, composer, updatedChanged)
        return Unit
    }
}
