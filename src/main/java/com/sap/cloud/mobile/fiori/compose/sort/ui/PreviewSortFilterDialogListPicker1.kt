/*
 * Previews the sort/filter dialog with a single list-picker filter and no sort state passed. The
 * open/dismiss/apply flow matches the full preview: the button exports the state without applying
 * it, sets the result count from countResults, increments refreshCounter and opens the dialog.
 * Apply prints the sort criterion, or "Unsorted.", plus each filter condition, and then closes the
 * dialog.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButton
import com.sap.cloud.mobile.fiori.compose.calendar.ui.ListPickerFilterConfig
import com.sap.cloud.mobile.fiori.compose.sort.model.FilterCondition
import com.sap.cloud.mobile.fiori.compose.sort.model.rememberListPickerFilterUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.rememberSortFilterDialogUiState
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import app.listpicker.ExitDialogData
import app.listpicker.FooterData
import listpicker.ListPickerColors
import app.listpicker.ListPickerItem
import listpicker.ListPickerOptions
import listpicker.ListPickerStyle

@Preview
@Composable
fun PreviewSortFilterDialogListPicker1() {
    // Read in composable scope so the non-composable callbacks below can print through it.
    val context = LocalContext.current
    FioriTheme {

        // remember keeps one list instance across recompositions. dataSource is still remapped
        // each time.
        val locationList = remember {
            listOf("Warehouse 01", "Warehouse 02", "Warehouse 03", "Warehouse 04")
        }
        // Ids are i * i, giving 0, 1, 4 and 9. For example, "Warehouse 03" at index 2 gets id 4,
        // so ids do not equal positions here.
        val dataSource = locationList.mapIndexed { i, item ->
            ListPickerItem(
                i * i,
                item,
                @Composable { Text(item) }
            )
        }

        // Same config as the full preview: the first argument is empty and dataSource is followed
        // by an empty list.
        val listPickerFilterUiState = rememberListPickerFilterUiState(
            emptyList(),
            ListPickerFilterConfig(
                "Location",
                "Select Location",
                "Location",
                ListPickerStyle(),
                ExitDialogData(),
                FooterData(),
                ListPickerColors(),
                ListPickerOptions(),
                dataSource,
                emptyList()
            )
        )

        // Only filterUiStateList is given, so sortUiState keeps the function's default.
        val sortFilterDialogUiState = rememberSortFilterDialogUiState(
            filterUiStateList = listOf(listPickerFilterUiState)
        )

        // The flag survives configuration changes and starts closed.
        val sortFilterSheetOpenState = rememberSaveable {
            mutableStateOf(false)
        }

        // The export uses applyOnExit = false, so counting the results does not commit any pending
        // selection before the sheet opens.
        FioriButton(
            buttonConfig = ButtonConfig(label = "Open Dialog"),
            onClick = {
                val newSortFilterDialogUiState = sortFilterDialogUiState.exportSortFilterDialogUiState(applyOnExit = false)
                sortFilterDialogUiState.updateResultCount(countResults(newSortFilterDialogUiState))
                sortFilterDialogUiState.refreshCounter.intValue++
                sortFilterSheetOpenState.value = true
            }
        )

        // The dialog exists in composition only while this flag is true.
        if (sortFilterSheetOpenState.value) {
            // The arguments are the same as in the full preview. Both callbacks clear the open
            // flag, and the trailing lambda refreshes the result count for every state it is
            // handed.
            SortFilterDialog(
                Modifier.clickable { },
                "%2\$d in %3\$d %1\$s",
                "Apply %2\$s for %1\$d",
                "Item",
                "Items",
                "Reset",
                "Close Button",
                sortFilterDialogUiState = sortFilterDialogUiState,
                onDismissAction = {
                    context.print("onDismiss")
                    sortFilterSheetOpenState.value = false
                },
                onApplyAction = { sortFilterState ->
                    var result =
                        sortFilterState.sortCriteria?.let {
                            "Sort By: ${it.by}."
                        } ?: run {
                            "Unsorted."
                        }
                    sortFilterState.filterConditions.forEach { condition: FilterCondition ->
                        result += "\n | Filter by ${condition.by}, values: ${condition.whose.joinToString()}"
                    }
                    context.print(result)
                    sortFilterSheetOpenState.value = false
                },
                { sortFilterDialogUiState.updateResultCount(countResults(it)) },
                null
            )
        }
    }
}
