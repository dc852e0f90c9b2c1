/*
 * Composes the list picker's search bar. The input field shows the query and offers a clear icon
 * only while the bar is expanded with text. Any expansion change made through the bar also sets
 * skipHalfExpanded. The expanded content first recomputes the filtered sections or items stored in
 * the state. It then shows either the caller's custom content or PickerLayout, which receives the
 * state holding those filtered lists. Filtering by selectedIds takes precedence over the query;
 * with no ids, the full list is restored only when the query is empty.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import app.listpicker.ListPickerItem
import app.listpicker.ListPickerSection

/** Search Bar Content (Search, List) */
@Composable
internal fun ListPickerSearchBarContent(
  state: ListPickerState,
  style: ListPickerColors,
  modifier: Modifier,
  onQueryChange: (String) -> Unit,
  placeholder: @Composable () -> Unit,
  leadingIcon: @Composable () -> Unit,
  query: MutableState<String>,
  focusManager: FocusManager,
  contentPadding: PaddingValues,
  selectedIds: SnapshotStateList<Int>,
  customContent: (@Composable ColumnScope.() -> Unit)?,
  onSearch: (String) -> Unit,
  onClose: () -> Unit,
  config: ListPickerTextStyles,
) {
  val expanded = state.searchExpanded.value
  val containerColor = rememberUpdatedState(style.iconColor).value
  val dividerColor = rememberUpdatedState(style.textColor).value

  val searchBarColors = SearchBarColors(
    containerColor = containerColor,
    dividerColor = dividerColor,
    inputFieldColors = SearchBarDefaults.inputFieldColors(),
  )

  SearchBar(
    inputField = {
      val clearQueryIcon: (@Composable () -> Unit)? = if (state.searchExpanded.value && query.value.isNotEmpty()) {
        searchBarTrailingIcon(state, onQueryChange)
      } else null

      SearchBarDefaults.InputField(
        query = query.value,
        onQueryChange = onQueryChange,
        onSearch = searchBarOnSearch(state, focusManager),
        expanded = state.searchExpanded.value,
        onExpandedChange = searchBarOnExpandedChange(state),
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = clearQueryIcon,
        colors = SearchBarDefaults.inputFieldColors(
          cursorColor = rememberUpdatedState(style.hintColor).value,
        ),
      )
    },

    expanded = expanded,
    onExpandedChange = { state.searchExpanded.value = it; state.skipHalfExpanded.value = true },
    modifier = modifier,
    colors = searchBarColors,
    tonalElevation = ZeroDp,

    ) {
    // The top padding drops to 0 while expanded; the other sides are taken from contentPadding for
    // the chosen direction.
    val layoutDirection = if (ScreenQueries.isRightToLeft()) LayoutDirection.Rtl else LayoutDirection.Ltr
    val customContentPadding = PaddingValues(
      start = contentPadding.calculateLeftPadding(layoutDirection),
      top = if (state.searchExpanded.value) 0.dp else contentPadding.calculateTopPadding(),
      end = contentPadding.calculateRightPadding(layoutDirection),
      bottom = contentPadding.calculateBottomPadding(),
    )

    /* Updating list with query results */
    /* If list has sections */
    if (state.allSections.value.isNotEmpty()) {
      // The holder uses neverEqualPolicy, so every assignment notifies readers even when the new
      // list equals the old one; it is installed into the state on each composition.
      val searchFilteredSections =
        rememberSaveable { mutableStateOf(emptyList<ListPickerSection>(), neverEqualPolicy()) }
      state.searchFilteredSections = searchFilteredSections
      /* List has sections and ids to keep: keep only those items in each section */
      if (selectedIds.isNotEmpty()) {
        // index is the position of the current section in filteredSections, which starts as a copy
        // of all sections. Each section is replaced in place by a copy holding only its selected
        // items, in their original order, and a section left with no items is still kept. Example:
        // a section with items 1, 2 and 3 and selectedIds [2] becomes a section with item 2 only.
        var index = 0
        val selectedItems = selectedIds
        val filteredSections = state.allSections.value.toMutableList()
        for (section in state.allSections.value) {
          val sectionOnly = section.copy(items = emptyList())
          val sectionItemCopy = section.items.toMutableList()
          for (item in section.items) {
            if (!selectedItems.contains(item.id)) {
              sectionItemCopy.remove(item)
            }
            filteredSections.removeAt(index)
            filteredSections.add(index, sectionOnly.copy(items = sectionItemCopy))
          }
          // The list is published after each section, so later sections stay unfiltered until the
          // loop ends.
          state.searchFilteredSections.value = filteredSections
          index += 1
        }
      } else {
        /* No ids to keep and an empty query: show all the sections */
        if (query.value.isEmpty()) {
          // With a non-empty query and no ids, the filtered sections are left unchanged here.
          state.searchFilteredSections.value = state.allSections.value.toMutableList()
        }
      }
      /* List has items only */
    } else {
      if (state.allItems.value.isNotEmpty()) {
        val searchFilteredItems =
          rememberSaveable { mutableStateOf(emptyList<ListPickerItem>(), neverEqualPolicy()) }
        state.searchFilteredItems = searchFilteredItems
        /* List has items and ids to keep: keep only those items */
        if (selectedIds.isNotEmpty()) {
          // The result follows the order of selectedIds, not the list order, and an id listed
          // twice adds its item twice. For example, ids [5, 2] over items 2 and 5 give [5, 2].
          val listSelectedItems = mutableListOf<ListPickerItem>()
          selectedIds.forEach { selectedIds ->
            state.allItems.value.forEach { item ->
              if (item.id == selectedIds) {
                listSelectedItems.add(item)
              }
            }
          }
          state.searchFilteredItems.value = listSelectedItems
        } else {
          /* No ids to keep and an empty query: show all the items */
          if (query.value.isEmpty()) {
            // With a non-empty query, the filtered items are left unchanged here.
            state.searchFilteredItems.value = state.allItems.value.toMutableList()
          }
        }
      }
    }

    // Custom content replaces PickerLayout entirely, but the filtering above still runs.
    if (customContent != null) {
      customContent()
    } else {
      PickerLayout(
        state,
        onSearch,
        onClose,
        customContentPadding,
        style,
        config,
      )
    }
  }
}
