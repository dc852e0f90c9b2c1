/*
 * Builds a preview that combines one chip sort section and four filter sections (chip, list
 * picker, slider, switch) into a single dialog state, then opens the dialog from a button.
 * Clicking the button exports the current state without applying it, passes that export to
 * countResults to set the result count, increments the refresh counter and sets the open flag. The
 * dialog is composed only while that flag is true. Dismiss and apply both clear the flag, and
 * apply first prints the chosen sort criterion and every filter condition through the context.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.appcompat.widget.m1_2
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.view.f_2
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButton
import com.sap.cloud.mobile.fiori.compose.calendar.ui.ListPickerFilterConfig
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.sort.model.FilterCondition
import com.sap.cloud.mobile.fiori.compose.sort.model.SortUiConfig
import com.sap.cloud.mobile.fiori.compose.sort.model.rememberChipFilterUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.rememberChipSortUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.rememberListPickerFilterUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.rememberSliderFilterUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.rememberSortFilterDialogUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.rememberSwitchFilterUiState
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import formatter.FilterLabelFormatter
import labels.SwitchStateLabels
import app.listpicker.ExitDialogData
import app.listpicker.FooterData
import listpicker.ListPickerColors
import app.listpicker.ListPickerItem
import listpicker.ListPickerOptions
import listpicker.ListPickerStyle
import option.ActionState

@Preview
@Composable
fun PreviewSortFilterDialog() {
    // Read here in composable scope because the dismiss and apply lambdas are plain callbacks that
    // cannot read a CompositionLocal themselves.
    val context = LocalContext.current
    FioriTheme {

        // Ids match list positions 0 to 5, and "Priority" is the only option given a third
        // argument of true.
        val sortOptionUiList = listOf(
            ActionState(0, "Priority", true),
            ActionState(1, "Description"),
            ActionState(2, "Due Date"),
            ActionState(3, "Notification ID"),
            ActionState(4, "A-Z"),
            ActionState(5, "Z-A")
        )
        // Passed below as sortUiState, so this is the dialog's only sort section.
        val sortFilter = rememberChipSortUiState(
            sortOptionList = sortOptionUiList,
            uiConfig = SortUiConfig(
                false,
                false,
                "Sort With",
                FioriIcon(R.drawable.fiori_sort_ascending),
            )
        )

        // Same shape as the sort options, and only "On Hold" (id 2) gets the true argument.
        val chipFilterUiList = listOf(
            ActionState(0, "Not Started"),
            ActionState(1, "In Progress"),
            ActionState(2, "On Hold", true),
            ActionState(3, "Completed"),
        )
        // This state is the first entry in the dialog's filterUiStateList.
        val chipFilter = rememberChipFilterUiState(
            filterConditions = chipFilterUiList,
            uiConfig = m1_2(
                false,
                true,
                "Status",
                FioriIcon(R.drawable.fiori_sort_ascending),
            )
        )

        val locationList = listOf("Warehouse 01", "Warehouse 02", "Warehouse 03", "Warehouse 04")
        // Each item's id is its index, so the four warehouses get ids 0 to 3, and each content
        // lambda shows the same text as the label. The list is not remembered, so it is rebuilt on
        // every recomposition of this block.
        val dataSource = locationList.mapIndexed { i, item ->
            ListPickerItem(
                i,
                item,
                @Composable {
                    Text(item)
                }
            )
        }

        // The first argument is empty, and dataSource goes into the config just before a second
        // empty list.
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

        // The slider range is 0f to 100f.
        val sliderValue = FioriSliderValue(null, 0f..100f, 0, null)
        // FilterLabelFormatter receives the slider's label text.
        val sliderFilter = rememberSliderFilterUiState(sliderValue, FilterLabelFormatter("Estimated Distance"))

        val switchFilter = rememberSwitchFilterUiState(
            f_2(27, SwitchStateLabels("Show Favorites", "Show Favorites"))
        )

        // The filters are listed in the order chip, list picker, slider, switch.
        val sortFilterDialogUiState = rememberSortFilterDialogUiState(
            sortUiState = sortFilter,
            filterUiStateList = listOf(chipFilter, listPickerFilterUiState, sliderFilter, switchFilter)
        )

        // rememberSaveable keeps the open flag through configuration changes. It starts false, so
        // the dialog is not composed until the button is clicked.
        val sortFilterSheetOpenState = rememberSaveable {
            mutableStateOf(false)
        }

        // The click exports with applyOnExit = false, so the count comes from a snapshot of the
        // state that is not committed. It then bumps refreshCounter and opens the sheet.
        FioriButton(
            buttonConfig = ButtonConfig(label = "Open Dialog"),
            onClick = {
                val newSortFilterDialogUiState = sortFilterDialogUiState.exportSortFilterDialogUiState(applyOnExit = false)
                sortFilterDialogUiState.updateResultCount(countResults(newSortFilterDialogUiState))
                sortFilterDialogUiState.refreshCounter.intValue++
                sortFilterSheetOpenState.value = true
            }
        )

        // Clearing the flag in either callback removes the dialog from composition.
        if (sortFilterSheetOpenState.value) {
            // The format strings use positional indices such as %2$d, so arguments can appear in a
            // different order than they are supplied. On apply, with no sortCriteria the text
            // starts "Unsorted." A condition with by "Status" and whose ["On Hold"] then adds "\n
            // | Filter by Status, values: On Hold". The trailing lambda recomputes the result
            // count with countResults for each state it receives, the same way the button does.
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
