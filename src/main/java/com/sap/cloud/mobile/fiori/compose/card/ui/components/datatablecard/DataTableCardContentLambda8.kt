/*
 * Renders a card titled "Title" with a click action, no header image and no rows, so the image and
 * other fields keep DataTableCardData's defaults.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.util.getCardClick

internal object DataTableCardContentLambda8 {
  val `lambda-8`: @Composable() () -> Unit = @Composable {
    val data = DataTableCardData(
                headerTitle = "Title",
                dataTableRows = arrayListOf(),
                cardAction = getCardClick()
    )
    // The state is built once and reused on recomposition.
    val dataTableCard = remember {
      DataTableCardState(data)
    }
    DataTableCardContent(false,dataTableCard)
  }
}
