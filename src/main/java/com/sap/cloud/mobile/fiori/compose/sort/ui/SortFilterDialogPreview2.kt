/*
 * Preview with a button that opens the sort and filter dialog, which holds one list picker filter
 * with two sections of warehouse options. Opening first sets the dialog's sort index from
 * remainingCount of freshly built criteria and increments openCount. It then sets a saveable flag
 * that puts dialogContent into composition. Done summarises the chosen sort and filters in a toast
 * and closes the dialog; reset recomputes the sort index from the criteria it receives; dismiss
 * shows a toast and closes.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.filledButton
import com.sap.cloud.mobile.fiori.compose.calendar.ui.ListPickerData
import com.sap.cloud.mobile.fiori.compose.sort.model.rememberListPickerFilterUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.rememberSortFilterDialogUiState
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import app.listpicker.ExitDialogData
import app.listpicker.FooterData
import listpicker.ListPickerHeader
import app.listpicker.ListPickerItem
import listpicker.ListPickerOptions
import app.listpicker.ListPickerSection
import listpicker.ListPickerSettings

@Preview
@Composable
fun PreviewSortFilterDialogListPicker2() {
    val context = LocalContext.current
    FioriTheme {
      // remember keeps these option lists as the same instances across recompositions.
      val warehouseOptions1 = remember { listOf("Warehouse 01", "Warehouse 02") }
      val warehouseOptions2 = remember { listOf("Warehouse 03", "Warehouse 04") }

      // One section is built per option list. Each item renders its text and also receives the
      // same string as its second argument.
      val sortFilterUiState1 = rememberListPickerFilterUiState(
        emptyList(),
        ListPickerData(
          "Location",
          "Select Location",
          "Location",
          ListPickerHeader(),
          ExitDialogData(),
          FooterData(),
          ListPickerOptions(),
          ListPickerSettings(),
          emptyList(),
          listOf(
            ListPickerSection({}, warehouseOptions1.mapIndexed { _, text -> ListPickerItem({ Text(text) }, text) }),
            ListPickerSection({}, warehouseOptions2.mapIndexed { _, text -> ListPickerItem({ Text(text) }, text) })
          )
        )
      )

      val stateOfSheet = rememberSortFilterDialogUiState(filterCells = listOf(sortFilterUiState1))

      // rememberSaveable keeps the open flag across configuration changes and recreation, so an
      // open dialog stays open.
      var sheetIsOpen by rememberSaveable { mutableStateOf(false) }

      // The sort index and openCount are updated before the flag is set, so the dialog composes
      // with that state already in place.
      filledButton(buttonConfig = ButtonConfig(text = "Open Dialog"),
        onClick = {
          stateOfSheet.setSortIndex(remainingCount(stateOfSheet.buildCriteria(false)))
          stateOfSheet.openCount.intValue += 1

          sheetIsOpen = true
        })

      if (sheetIsOpen) {
        // With a sort choice and one filter, onDone builds two lines: the sort text, then the
        // filter's conditionId with its comma-joined values. With no sort choice, the first line
        // reads Unsorted.
        dialogContent(
          modifier = Modifier.clickable {  },
          allSelectedStringFormat = "%2\$d in %3\$d %1\$s",
          anySelectedStringFormat = "Apply %2\$s for %1\$d",
          singularTerm = "Item",
          pluralTerm = "Items",
          resetButtonLabel = "Reset",
          resetDescription = "Close Button",
          uiState =  stateOfSheet,
          onDismiss = {
            showToast(context, "onDismiss")
            sheetIsOpen = false
          },
          onDone = { criteria ->
            val sb = StringBuilder()
            sb.append(
              if (criteria.sortBy != null)
                "Sort By: ${criteria.sortBy.text}."
              else
                "Unsorted."
            )
            criteria.filters.forEach { f ->
              sb.append("\n | Filter by ${f.conditionId}, values: ${f.values.joinToString()}")
            }
            showToast(context, sb.toString())
            sheetIsOpen = false
          },
          onReset = { criteria ->
            stateOfSheet.setSortIndex(remainingCount(criteria))
          }
        )
      }
    }
  }
