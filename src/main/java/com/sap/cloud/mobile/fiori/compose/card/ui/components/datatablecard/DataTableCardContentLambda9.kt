/*
 * Renders a card titled "Title" with the click action from getCardClick and an empty row list,
 * leaving the header image and other fields at their defaults.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.util.getCardClick

internal object DataTableCardContentLambda9 {
  val `lambda-9`: @Composable() () -> Unit = @Composable {
    val data = DataTableCardData(
                headerTitle = "Title",
                dataTableRows = arrayListOf(),
                cardAction = getCardClick()
    )
    // remember keeps the first state across recompositions.
    val dataTableCard = remember {
      DataTableCardState(data)
    }
    DataTableCardContent(false,dataTableCard)
  }
}
