/*
 * Wraps an ArrayList of card data as no-argument composable content that passes the list straight
 * to ObjectCardRow.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection

internal class ObjectCardRowLambda(val items: ArrayList<ObjectCardDataCustomStyleForCollection>) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ObjectCardRow(items)
    }
}
