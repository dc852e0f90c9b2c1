/*
 * Adapts CardHeader to a two-argument lambda that takes a composer. It passes on the header flag,
 * card model, text colors and text styles stored at construction.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda
import ui.style.HeaderTextStyles
import ui.style.TextColors

internal class CardHeaderLambda(
    val showHeader: Boolean,
    val cardModel: ListCardDataHolder,
    val contentState: TextColors,
    val contentStyle: HeaderTextStyles,
    changed: Int
) : Lambda<Any?>(2), SuspendHandler {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // The flags passed on are fixed at c_2.f0(65), regardless of changedArg.
        val updatedChanged = androidx.compose.runtime.c_2.f0(65)
        CardHeader(showHeader,
            cardModel,
            contentState,
            contentStyle,
            composer,
            updatedChanged)
        return Unit
    }
}
