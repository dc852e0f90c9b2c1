package com.sap.cloud.mobile.fiori.compose.sort.model

import app.listpicker.ListPickerItem
import app.listpicker.ListPickerSection
import listpickermodel.ListPickerFooter
import listpickermodel.ListPickerHeader
import listpickermodel.ListPickerLayout
import listpickermodel.ListPickerSearch
import listpickermodel.ListPickerSelection

/** A filter of chips (the dialog's chip cell). */
typealias ChipFilterItem = ListPickerFilterUiState

/** A filter chosen in a list picker. */
typealias ListPickerFilterItem = FioriListPickerFilterUiState

/** A filter set with a slider. */
typealias SliderFilterItem = FilterSliderCell

/** A filter set with a switch. */
typealias SwitchFilterItem = SwitchFilterCell

/** The texts of the alert that asks before the dialog drops its changes. */
data class SortFilterAlertTexts(
    val title: String,
    val text: String,
    val confirmText: String,
    val dismissText: String,
)

/** A group of sort options. */
data class SortGroup(val options: List<SortUiConfig>)

/** The sort options of a dialog, in groups. */
data class SortGroupList(val groups: List<SortGroup>)

/**
 * What the list picker of a list picker filter shows: the field's [label], its [placeholder] while
 * nothing is selected, the picker's title ([description]), the picker's parts, and its [items] (or,
 * without items, its [sections]).
 */
class ListPickerFilterConfig(
    val label: String,
    val placeholder: String,
    val description: String,
    val layout: ListPickerLayout = ListPickerLayout(),
    val header: ListPickerHeader = ListPickerHeader(),
    val footer: ListPickerFooter = ListPickerFooter(),
    val search: ListPickerSearch = ListPickerSearch(),
    val selection: ListPickerSelection = ListPickerSelection(),
    val items: List<ListPickerItem> = emptyList(),
    val sections: List<ListPickerSection> = emptyList(),
)

/** Builds a sort/filter state when it is first remembered (the states' `rememberSaveable` initializers). */
typealias StateInitializer = () -> Any

/** The states of the dialog's cells and of the dialog, under the names their `remember` functions give. */
typealias FioriChipFilterUiState = ListPickerFilterUiState
typealias FioriSwitchFilterUiState = SwitchFilterCell
typealias FioriSliderFilterUiState = FilterSliderCell
typealias FioriSortFilterDialogUiState = SortFilterState

/** What a sort/filter dialog reports: the sort and the filters' conditions. */
typealias SortFilterCriteria = FioriSortFilterCriteria

/** The switch filter and the list picker filter under the names the dialog's cell lambdas give them. */
typealias SwitchFilterModel = SwitchFilterCell
typealias ListPickerFilterUiState2 = FioriListPickerFilterUiState

/** Rebuilds a saved sort/filter state list from what its saver kept (the states' `rememberSaveable` restorers). */
typealias StateRestorer = (Any?) -> Any
