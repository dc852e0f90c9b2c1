/*
 * Renders a data table card with the title "Title", the shared sample header image, the action
 * from getCardClick and an empty row list.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.util.ObjectCardSamples
import com.sap.cloud.mobile.fiori.compose.card.util.getCardClick

internal object DataTableCardContentLambda5 {
  val `lambda-5`: @Composable() () -> Unit = @Composable {
    val data= DataTableCardData(
                headerTitle = "Title",
                headerImageData = ObjectCardSamples.sampleImage,
                dataTableRows = arrayListOf(),
                cardAction= getCardClick()
    )
    // remember wraps only the first composition's data, so data objects built later are created
    // but not used.
    val dataTableCard = remember {
      DataTableCardState(data)
    }
    DataTableCardContent(false, dataTableCard)
  }
}
