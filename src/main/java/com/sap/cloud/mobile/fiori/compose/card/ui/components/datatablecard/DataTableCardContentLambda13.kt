/*
 * Renders a data table card with no rows and no headerTitle, so the title keeps
 * DataTableCardData's default. Its empty state combines a message, secondary text, a drawable
 * resource image and supportsFullScreen set to true.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.card.model.CardImage
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.model.EmptyState
import com.sap.cloud.mobile.fiori.compose.common.ImageType

internal object DataTableCardContentLambda13 {
  val `lambda-13`: @Composable() () -> Unit = @Composable {
    val emptyState = EmptyState(
                text = "Unable to load data",
                secondaryText = "Check your internet connection or try reloading. If that doesn't help,"
                        + " contact your administrator.",
                image= CardImage(
                    imageType = ImageType.RESOURCE,
                    resId = R.drawable.core_system_menu
                ),
                supportsFullScreen = true
    )
    val data = DataTableCardData(
                dataTableRows = arrayListOf(),
                emptyState = emptyState
    )
    val dataTableCard = remember {
      DataTableCardState(data)
    }
    DataTableCardContent(false,dataTableCard)
  }
}
