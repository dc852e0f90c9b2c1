/*
 * Passes a list that holds one remembered getCard sample three times to DataTableCardRow.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.getCard

internal object DataTableCardListLambda2 {
  val `lambda-2`: @Composable() () -> Unit = @Composable {
    val sampleCard = getCard()
    val card = remember {
      sampleCard
    }
    // The list repeats a single instance and is rebuilt on each recomposition.
    DataTableCardRow(listOf(card,card,card))
  }
}
