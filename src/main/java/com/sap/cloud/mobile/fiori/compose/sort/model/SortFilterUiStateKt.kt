/*
 * Composable helpers that create each filter and sort UI state once and keep it across recreation
 * with rememberSaveable. The chip and list picker helpers first remember their applied and draft
 * lists as SnapshotStateLists, saved as plain lists through listSaver, and then pass them into the
 * state object. The switch and slider helpers take their state from a cell provider. joinLabels
 * turns selected ids into the comma-separated label the list picker shows. None of the
 * rememberSaveable calls has keys, so the arguments only matter on the first composition.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import com.sap.cloud.mobile.fiori.compose.sort.model.SortUiConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import callback.ActionListener
import com.sap.cloud.mobile.fiori.compose.sort.model.ListPickerFilterConfig as CalendarColors
import com.sap.cloud.mobile.fiori.compose.sort.ui.MilesSliderLabel
import listener.ValueChangeListener as XamarinCrashParser
import criteria.ActionState
import app.listpicker.ListPickerItem

@Composable
fun rememberFioriChipFilterUiState(
    initialFilterCriteria: MutableList<ActionState>,
    creator: SortUiConfig,
): FioriChipFilterUiState {
    // Every criterion is copied with selected = false, so the applied and draft lists start with
    // nothing chosen and hold separate copies; the untouched initial list becomes the default
    // criteria.
    val filterCriteriaItems = initialFilterCriteria.map { it.copy(selected = false) }
    val filterCriteria = rememberSaveable(
        saver = listSaver<SnapshotStateList<ActionState>, ActionState>(
            save = { it.toList() },
            restore = { it.toMutableStateList() }
        ),
        init = { filterCriteriaItems.toMutableStateList() }
    )

    val draftFilterCriteriaItems = initialFilterCriteria.map { it.copy(selected = false) }
    val draftFilterCriteria = rememberSaveable(
        saver = listSaver<SnapshotStateList<ActionState>, ActionState>(
            save = { it.toList() },
            restore = { it.toMutableStateList() }
        ),
        init = { draftFilterCriteriaItems.toMutableStateList() }
    )
    val uiState = rememberSaveable(
        init = { FioriChipFilterUiState(filterCriteria, draftFilterCriteria, creator, initialFilterCriteria) }
    )
    return uiState
}

@Composable
fun rememberFioriChipSortUiState(
     initialSortCriteria: MutableList<ActionState>, sortOption: SortOption,
): FioriChipSortUiState {
    // As in the chip filter helper, both lists start unselected and the given SortOption is passed
    // straight to the state.
    val sortCriteriaItems = initialSortCriteria.map { it.copy(selected = false) }
    val sortCriteria = rememberSaveable(
        saver = listSaver<SnapshotStateList<ActionState>, ActionState>(
            save = { it.toList() },
            restore = { it.toMutableStateList() }
        ),
        init = { sortCriteriaItems.toMutableStateList() }
    )
    val draftSortCriteriaItems = initialSortCriteria.map { it.copy(selected = false) }
    val draftSortCriteria = rememberSaveable(
        saver = listSaver<SnapshotStateList<ActionState>, ActionState>(
            save = { it.toList() },
            restore = { it.toMutableStateList() }
        ),
        init = { draftSortCriteriaItems.toMutableStateList() }
    )

    val uiState = rememberSaveable(
        init = { FioriChipSortUiState(sortCriteria, draftSortCriteria, sortOption, initialSortCriteria) }
    )
    return uiState
}

@Composable
fun rememberFioriListPickerFilterUiState(
    initialFilterCriteria: List<Int>,
    calendarColors: CalendarColors
): FioriListPickerFilterUiState {
    // Unlike the chip helpers, the applied ids start as given, and the draft is a separate copy of
    // them.
    val filterCriteria = rememberSaveable(
        saver = listSaver<SnapshotStateList<Int>, Int>(
            save = { it.toList() },
            restore = { it.toMutableStateList() }
        ),
        init = { initialFilterCriteria.toMutableStateList() },
    )

    val draftFilterCriteriaItems = initialFilterCriteria.toMutableList()
    val draftFilterCriteria = rememberSaveable(
        saver = listSaver<SnapshotStateList<Int>, Int>(
            save = { it.toList() },
            restore = { it.toMutableStateList() }
        ),
        init = { draftFilterCriteriaItems.toMutableStateList() }
    )
    // Builds the first label from items, else from the flattened sections, else an empty string;
    // it is computed on every composition but read only by init.
    val joinedLabels = run {

        if(calendarColors.items.isNotEmpty()) {
            joinLabels(calendarColors.items, initialFilterCriteria.toSet())
        } else {
            if(calendarColors.sections.isNotEmpty()){
                val l = mutableListOf<ListPickerItem>()
                calendarColors.sections.forEach {
                    l.addAll(it.items)
                }
                joinLabels(l, initialFilterCriteria.toSet())
            } else {
                ""
            }
        }
    }
    val uiState = rememberSaveable(
        init = {
            FioriListPickerFilterUiState(
                "ListPicker",
                filterCriteria,
                draftFilterCriteria,
                joinedLabels,
                calendarColors
            )
        }
    )
    return uiState
}

/**
 * Returns the labels of the items whose id is in the set, in list order, joined by ", ". For items
 * with ids Int.MIN_VALUE, Int.MIN_VALUE and 7 and labels A, B and C, the set {1, 7} gives "B, C",
 * because the second item falls back to its index 1. An empty set returns an empty string at once.
 */
fun joinLabels(listPickerItems: List<ListPickerItem>, initialFilterCriteria: Set<Int>): String {
    var labelString = ""
    if(initialFilterCriteria.isEmpty()) {
        return labelString
    }
    listPickerItems.forEachIndexed { index, listPickerItem ->
        // Int.MIN_VALUE marks an item without its own id; its index is used instead.
        val id = if(listPickerItem.id == Int.MIN_VALUE) index else listPickerItem.id
        if(initialFilterCriteria.contains(id)) {
            if(labelString == "") {
                labelString += listPickerItem.contentDescription
            } else {
                labelString += ", ${listPickerItem.contentDescription}"
            }
        }
    }
    return labelString
}

@Composable
fun rememberFioriSwitchFilterUiState(owner: ActionListener): FioriSwitchFilterUiState {
    // The provider's result is cast, so a provider that yields another state type throws
    // ClassCastException here.
    val uiState = rememberSaveable(
        init = { SwitchFilterCellProvider(owner)() as FioriSwitchFilterUiState }
    )
    return uiState
}
@Composable
fun rememberFioriSliderFilterUiState(
    label: MilesSliderLabel,
    parser: XamarinCrashParser,
) : FioriSliderFilterUiState {
    val uiState = rememberSaveable(
        init = { FilterSliderCellProvider(label, parser)() as FioriSliderFilterUiState }
    )
    return uiState
}
@Composable
fun rememberFioriSortFilterDialogUiState(
    sortUiState: FioriChipSortUiState = FioriChipSortUiState(mutableListOf(), mutableListOf(), emptyList()),
    selectedIndex: Int = 0,
    sortDirection: Int = 0,
    sortItems: List<SortFilterItem> = emptyList()
): FioriSortFilterDialogUiState {
    return rememberSaveable(
        init = { FioriSortFilterDialogUiState(sortUiState, selectedIndex, sortDirection, sortItems) }
    )
}
