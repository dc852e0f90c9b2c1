/*
 * Adapts ListCardContent to a two-argument lambda that takes the composer. It forwards the stored
 * header flag, card model, modifier, text colors, text styles and defaults.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Modifier
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda
import ui.style.HeaderTextStyles
import ui.style.TextColors

internal class ListCardContentParamsLambda(
    val showHeader: Boolean,
    val cardModel: ListCardDataHolder,
    val modifier: Modifier,
    val contentState: TextColors,
    val contentStyle: HeaderTextStyles,
    shape: Shape,
    backgroundColor: Long,
    contentColor: Long,
    elevation: Float,
    val changed: Int,
    val defaults: Int
) : Lambda<Any?>(2), SuspendHandler {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // Unlike the fixed-flag wrappers, these flags derive from the stored changed value through
        // changed or 1, so 64 becomes f0(65); defaults is passed through unchanged.
        val updatedChanged = androidx.compose.runtime.c_2.f0(changed or 1)
        ListCardContent(
            showHeader,
            cardModel,
            modifier,
            contentState,
            contentStyle,
            composer,
            updatedChanged,
            defaults
        )
        return Unit
    }
}
