/*
 * Passes a list that holds one remembered getCard sample three times to DataTableCardColumn.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.getCard

internal object DataTableCardListLambda3 {
  val `lambda-3`: @Composable() () -> Unit = @Composable {
    val sampleCard = getCard()
    val card = remember {
      sampleCard
    }
    // The list repeats a single instance and is rebuilt on each recomposition.
    DataTableCardColumn(listOf(card,card,card))
  }
}
