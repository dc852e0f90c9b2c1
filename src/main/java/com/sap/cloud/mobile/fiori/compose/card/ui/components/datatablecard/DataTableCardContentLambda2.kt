/*
 * Renders the compact sample from getDataCardCompact in a remembered DataTableCardState through
 * DataTableCardContent, passing false first.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardCompact

internal object DataTableCardContentLambda2 {
  val `lambda-2`: @Composable() () -> Unit = @Composable {
    val data = getDataCardCompact()
    // Only the first composition's data is wrapped.
    val dataTableCard = remember {
      DataTableCardState(data)
    }
    DataTableCardContent(false,dataTableCard)
  }
}
