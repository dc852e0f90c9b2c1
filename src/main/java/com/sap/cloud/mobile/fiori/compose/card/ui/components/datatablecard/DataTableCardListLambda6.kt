/*
 * Feeds DataTableCardGrid six cards, three from getDataCardFull and three compact ones built here,
 * in the order full, compact, full, compact, compact, full.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.util.ObjectCardSamples
import com.sap.cloud.mobile.fiori.compose.card.util.getCardClick
import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardFull
import com.sap.cloud.mobile.fiori.compose.card.util.getDataTableRowsCompact

internal object DataTableCardListLambda6 {
  val `lambda-6`: @Composable() () -> Unit = @Composable {
    val full = getDataCardFull()
    // The compact card pairs the sample image and click action with rows from
    // getDataTableRowsCompact.
    val compact = DataTableCardData(
                      headerTitle = "Title",
                      headerImageData = ObjectCardSamples.sampleImage,
                      dataTableRows = getDataTableRowsCompact(),
                      cardAction = getCardClick()
                      )
    // Neither card is remembered, so both are rebuilt on each recomposition.
    DataTableCardGrid(listOf(full,compact,full,compact,compact,full))
  }
}
