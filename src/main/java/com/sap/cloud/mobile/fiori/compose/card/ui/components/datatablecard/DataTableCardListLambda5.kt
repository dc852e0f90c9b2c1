/*
 * Passes a nine-item list of five getCard entries and four getDataCardCompact entries to
 * DataTableCardGrid.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.getCard
import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardCompact

internal object DataTableCardListLambda5 {
  val `lambda-5`: @Composable() () -> Unit = @Composable {
    val sampleCard = getCard()
    val card = remember {
      sampleCard
    }
    // Unlike card, compactCard is not remembered, so getDataCardCompact runs and its result is
    // used on every recomposition.
    val compactCard = getDataCardCompact()
    DataTableCardGrid(listOf(card,compactCard,card,compactCard,compactCard,card,card,card,compactCard))
  }
}
