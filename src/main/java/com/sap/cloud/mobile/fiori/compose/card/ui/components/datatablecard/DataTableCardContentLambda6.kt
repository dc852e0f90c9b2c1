/*
 * Renders a card with a long header title beside the sample image, the click action from
 * getCardClick and an empty row list.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.util.ObjectCardSamples
import com.sap.cloud.mobile.fiori.compose.card.util.getCardClick

internal object DataTableCardContentLambda6 {
  val `lambda-6`: @Composable() () -> Unit = @Composable {
    // Only the title differs from the short-title sample with an image and an action.
    val data= DataTableCardData(
      headerTitle ="This is a very, very, very, very, very long title",
      headerImageData = ObjectCardSamples.sampleImage,
      dataTableRows = arrayListOf(),
      cardAction = getCardClick()
    )

    // remember keeps the state from the first composition.
    val dataTableCard = remember {
      DataTableCardState(data)
    }
    DataTableCardContent(false,dataTableCard)
  }
}
