/*
 * Adapts CardList to a two-argument lambda that takes the composer. The header flag, card model,
 * text colors and text styles stored at construction are forwarded unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda
import ui.style.HeaderTextStyles
import ui.style.TextColors

internal class CardListLambda(
    val showHeader: Boolean,
    val cardModel: ListCardDataHolder,
    val contentState: TextColors,
    val contentStyle: HeaderTextStyles,
    changed: Int
) : Lambda<Any?>(2), SuspendHandler {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // The flags are fixed at c_2.f0(65) on each call.
        val updatedChanged = androidx.compose.runtime.c_2.f0(65)
        CardList(showHeader,
            cardModel,
            contentState,
            contentStyle,
            composer,
            updatedChanged)
        return Unit
    }
}
