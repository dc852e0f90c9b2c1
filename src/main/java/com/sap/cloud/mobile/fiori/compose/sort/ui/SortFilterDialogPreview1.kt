/*
 * Preview that renders the sort and filter dialog content inside the Fiori theme with no filter
 * cells. It uses fixed labels and shows a toast for each dismiss, done or reset callback.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.sort.model.rememberSortFilterDialogUiState
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Preview
@Composable
fun PreviewSortFilterDialogListPicker1() {
  val context = LocalContext.current
  FioriTheme {
    val uiState = rememberSortFilterDialogUiState(filterCells = emptyList())
    // The format strings use explicit argument positions, so dialogContent's arguments can fill
    // them in any order.
    dialogContent(
      modifier = Modifier,
      allSelectedStringFormat = "%2\$d in %3\$d %1\$s",
      anySelectedStringFormat = "Apply %2\$s for %1\$d",
      singularTerm = "Item",
      pluralTerm = "Items",
      resetButtonLabel = "Reset",
      resetDescription = "Close Button",
      uiState = uiState,
      onDismiss = { showToast(context, "onDismiss") },
      onDone = { showToast(context, "onDone") },
      onReset = { showToast(context, "onReset") })
  }
}
