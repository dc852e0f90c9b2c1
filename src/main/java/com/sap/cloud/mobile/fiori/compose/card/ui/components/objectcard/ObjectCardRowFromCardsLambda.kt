/*
 * Holds a list of card data. When invoked as composable content, it calls ObjectCardRow with that
 * list alone.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection

internal class ObjectCardRowFromCardsLambda(
    val items: List<ObjectCardDataCustomStyleForCollection>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ObjectCardRow(items)
    }
}
