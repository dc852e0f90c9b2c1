/*
 * Supplies a zero-argument ListCardAction for a list cell, built from the cell's ListCell model,
 * that returns Unit when invoked.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import com.sap.cloud.mobile.fiori.compose.card.model.ListCell
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.ListCardAction as ActionCallback
import kotlin.jvm.internal.Lambda

internal class CardListCellClickLambda(
    val cellModel: ListCell
) : Lambda<Any?>(0), ActionCallback {
    override fun invoke(): Any? {
        // A click on the cell triggers no action
        return Unit
    }
}
