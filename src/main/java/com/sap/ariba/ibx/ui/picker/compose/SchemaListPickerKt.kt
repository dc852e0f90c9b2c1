/*
 * Builds list pickers on KeyedListPicker. Caller items of any type T become PickerItem rows
 * through itemContent, and a selection comes back as the caller's own items by matching PickerItem
 * keys. MultiListPicker and SingleListPicker configure SchemaListPicker, which does the shared
 * work. SingleCategoryChooser builds its own picker and adds category chips and a search field
 * through CategoryTopBar and NavigationSearchBar. Each picker keeps a KeyedListPickerState; the
 * bar buttons toggle it, and effects open it when search is enabled and an open request is
 * pending.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import chip.ChipItem
import com.google.android.gms.internal.mlkit_vision_common.ChipGroupDefaults
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.ui.compose.LabelText
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriIconButton
import com.sap.cloud.mobile.fiori.compose.chip.ui.SingleClickChipGroup
import com.sap.cloud.mobile.fiori.compose.chip.ui.rememberSaveableStateChipDataList
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.KeyedListPicker
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.KeyedListPickerState
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerColorOverrides
import com.sap.cloud.mobile.fiori.compose.theme.j
import kotlinx.coroutines.launch
import listpicker.FioriPickerList2FieldConfiguration
import listpicker.ItemLayoutConfig
import listpicker.PickerItem
import listpicker.PrimaryLineConfig
import listpicker.SecondaryLineConfig

/**
 * Multi-select form of SchemaListPicker with breadcrumbs off and a search callback that does
 * nothing. orphanedKeys are the items currently selected, and onUpdate receives every picked item
 * in items order.
 */
@Composable
fun <T> MultiListPicker(
    metadata: FieldMetadata,
    enableSearch: Boolean,
    items: SnapshotStateList<T>,
    orphanedKeys: Set<T>,
    itemContent: (Int, T) -> PickerItem,
    onUpdate: (List<T>) -> Unit,
    endReached: () -> Unit
) {
    SchemaListPicker(
        metadata = metadata,
        enableSearch = enableSearch,
        singleSelect = false,
        enableBreadcrumbs = false,
        items = items,
        orphanedKeys = orphanedKeys,
        endReached = endReached,
        itemContent = itemContent,
        onUpdate = onUpdate,
        onSearch = {}
    )
}

/**
 * Header row for the category picker. The leading button always toggles the picker state; its icon
 * is Close only while search is enabled and options exist, otherwise a back arrow. With no options
 * the row shows only the label. With options it shows either SearchField or the label plus a
 * search button.
 */
@Composable
fun NavigationSearchBar(
    enableSearch: Boolean,
    metadata: FieldMetadata,
    searchOptions: List<SearchScope>,
    state: KeyedListPickerState,
    onSearchTextChanged: (String) -> Unit,
    onSearchCleared: () -> Unit
) {
    val scope = rememberCoroutineScope()

    Row(verticalAlignment = Alignment.CenterVertically) {
        FioriIconButton(
            modifier = Modifier.padding(dimensionResource(R.dimen.fiori_toolbar_item_spacing_small)).semantics { selected = false },
            onClick = { KeyedListPicker.toggle(state) }
        ) {
            Icon(
                imageVector = if (enableSearch && searchOptions.isNotEmpty()) {
                    Icons.Filled.Close
                } else {
                    Icons.AutoMirrored.Filled.ArrowBack
                },
                contentDescription = null
            )
        }
        if (searchOptions.isNotEmpty()) {
            if (enableSearch) {
                SearchField(onSearchTextChanged)
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LabelText(metadata.label, j.c().i1)
                    // CategoryTopBar passes a lambda that flips its searchMode as onSearchCleared,
                    // so this button swaps the label for SearchField on the next recomposition.
                    FioriIconButton(
                        modifier = Modifier.padding(dimensionResource(R.dimen.fiori_toolbar_item_spacing_small)).semantics { selected = false },
                        onClick = { scope.launch { onSearchCleared() } }
                    ) {
                        Icon(Icons.Filled.Search, contentDescription = null)
                    }
                }
            }
        } else {
            Text(
                text = metadata.label,
                style = j.c().i1
            )
        }
    }
}

/**
 * Shared picker work: it turns items into rows, seeds the state with the keys of orphanedKeys, and
 * reports picks back through onUpdate as the matching caller items. enableBreadcrumbs and onSearch
 * only reach SchemaBottomBar.
 */
@Composable
fun <T> SchemaListPicker(
    metadata: FieldMetadata,
    enableSearch: Boolean,
    singleSelect: Boolean,
    enableBreadcrumbs: Boolean,
    items: List<T>,
    orphanedKeys: Set<T>,
    endReached: () -> Unit,
    itemContent: (Int, T) -> PickerItem,
    onUpdate: (List<T>) -> Unit,
    onSearch: () -> Unit
) {
    // Recomputed only when orphanedKeys changes, not when itemContent does. When no title is
    // usable, the picker_no_selection string is shown. Example: selected titles "Pen" and "Ink"
    // give "Pen, Ink".
    val displayValue = remember(orphanedKeys) { getDisplayValue(orphanedKeys, itemContent) }
        ?: stringResource(R.string.picker_no_selection)
    val isEnabled = !metadata.isReadOnly
    val required = metadata.isRequired
    // The index given to itemContent here is the position within orphanedKeys, not within items.
    // itemContent must give an item the same key whatever index it gets, or the selection will not
    // line up with the rows built below.
    val selectedKeys = orphanedKeys
        .mapIndexed { index, item -> itemContent(index, item) }
        .map { it.key }
        .toSet()

    // Holds the open status and the pending openRequest that the checks below read. singleSelect
    // and the selectedKeys from above go into its configuration.
    val state = KeyedListPicker.rememberState(
        FioriPickerList2FieldConfiguration(
            isEnabled,
            metadata.label,
            displayValue,
            null,
            metadata.fieldName,
            singleSelect,
            true,
            selectedKeys,
            null,
            ItemLayoutConfig(30),
            null,
            null,
            SecondaryLineConfig(2, false),
            PrimaryLineConfig(2, true),
            required
        )
    )
    // Keeps the latest endReached from the caller; its value is read each composition when it is
    // handed to KeyedListPicker.Field.
    val onEndReached = rememberUpdatedState(endReached)

    // Toggles directly during composition when search is enabled, an open request is pending and
    // the picker is closed. The LaunchedEffect below checks the same condition after composition.
    if (enableSearch && state.openRequest != null && !state.isOpen().value) {
        KeyedListPicker.toggle(state)
    }

    // Maps the picked list entries back to the caller's items
    val selectionUpdate: (List<PickerItem>) -> Unit = { selected ->
        val keys = selected.map { it.key }.toSet()
        onUpdate(items.filterIndexed { index, item -> itemContent(index, item).key in keys })
    }

    if (state.openRequest != null) {
        // Keyed on enableSearch and the flag, so it reruns whenever either changes. It leaves
        // composition, and is cancelled, once state.openRequest is null.
        LaunchedEffect(enableSearch, state.isOpen().value) {
            // Toggling here opens the closed picker. The effect is keyed on isOpen, so opening
            // restarts it; the check then finds the picker open and does nothing.
            if (enableSearch && !state.isOpen().value) KeyedListPicker.toggle(state)
        }
    }

    // Rows are rebuilt from items on each composition, with each item's position in items as the
    // index. A pick maps back by key. With items a, b, c and picked rows keyed like a and c,
    // onUpdate receives [a, c] in items order. All items that share a picked key are included.
    KeyedListPicker.Field(
        items.mapIndexed { index, item -> itemContent(index, item) },
        state,
        Modifier,
        { selected: List<PickerItem> -> selectionUpdate(selected) },
        ListPickerColorOverrides.colors(Color.Transparent, j.c().p),
        null,
        {
            // SchemaBottomBar receives enableBreadcrumbs as its multiSelect flag and onSearch as
            // its endReached callback, so Done closes the picker and then calls onSearch.
            SchemaTopBar(state, metadata)
            SchemaBottomBar(state, enableBreadcrumbs, onSearch)
        },
        onEndReached.value
    )
}

// Returns null when none of the selected items has a usable title
fun <T> getDisplayValue(selectedKeys: Set<T>, itemContent: (Int, T) -> PickerItem): String? {
    // Titles come in the iteration order of the set, with the position in that set as the index.
    // Example: titles "Pen", a blank one and a null one leave only "Pen", which is returned. Only
    // the blank and null titles would give null.
    val names = selectedKeys
        .mapIndexed { index, item -> itemContent(index, item) }
        .map { it.title.toString() }
        .filter { !it.isBlank() && !it.equals("null", ignoreCase = true) }
    // The filter drops unusable titles from the result. A null title prints as "null", which is
    // why that text counts as unusable.
    return if (names.isEmpty()) null else names
        .joinToString(", ")
}

/**
 * App bar with the field label as its title and a back button that toggles the picker. A Close
 * button also toggles it, and it appears only while the state reports the picker open. Zero window
 * insets stop the bar from adding system-bar padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchemaTopBar(state: KeyedListPickerState, metadata: FieldMetadata) {
    TopAppBar(
        title = { Text(text = metadata.label) },
        navigationIcon = {
            IconButton(onClick = { KeyedListPicker.toggle(state) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (state.isOpen().value) {
                IconButton(onClick = { KeyedListPicker.toggle(state) }) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        },
        windowInsets = WindowInsets(0, 0, 0, 0)
    )
}

/**
 * Top bar for SingleCategoryChooser. It holds a NavigationSearchBar whose search mode is local
 * state. Category chips show only in search mode and only when options exist. A progress bar shows
 * while isSearchActive is true.
 */
@Composable
fun CategoryTopBar(
    metadata: FieldMetadata,
    state: KeyedListPickerState,
    searchOptions: List<SearchScope>,
    selectedOption: Int,
    isSearchActive: Boolean,
    onCategorySelected: (Int) -> Unit,
    onSearchTermChanged: (String) -> Unit
) {
    // Chip ids are the option indices, and the chip at selectedOption is marked selected, so the
    // chip callback below hands back an index into searchOptions.
    val chips = rememberSaveableStateChipDataList(
        searchOptions.mapIndexed { index, option ->
            ChipItem(index, 24, option.name, index == selectedOption)
        }.toMutableList()
    )
    // Starts false, so the bar first shows the label and the search button, and that button flips
    // it. It uses plain remember, so it resets if the bar leaves composition.
    var searchMode by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxWidth()) {
        NavigationSearchBar(searchMode, metadata, searchOptions, state, onSearchTermChanged) {
            searchMode = !searchMode
        }
        if (searchMode && searchOptions.isNotEmpty()) {
            // When no chip is selected, the callback reports 0, the first category.
            SingleClickChipGroup(
                com.sap.cloud.mobile.fiori.compose.chip.ui.SingleSelectChipGroup(chips),
                { onCategorySelected(it.selectedChip?.id ?: 0) },
                showSelectedIndicator = false,
                padding = ChipGroupDefaults.groupPadding(
                    dimensionResource(R.dimen.requisitions_top_inset),
                    dimensionResource(R.dimen.picker_chip_group_padding),
                    dimensionResource(R.dimen.picker_chip_group_padding)
                )
            )
        }
        // Slides in from above by its own height. It vanishes at once because the fade-out lasts 0
        // ms.
        AnimatedVisibility(
            visible = isSearchActive,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            enter = slideInVertically { fullHeight -> -fullHeight },
            exit = fadeOut(animationSpec = tween(durationMillis = 0))
        ) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Bottom bar for SingleCategoryChooser: a progress bar shown while multiSelect is true, above a
 * Done footer button. That caller sets multiSelect from serverSearch.
 */
@Composable
fun CategoryBottomBar(
    state: KeyedListPickerState,
    multiSelect: Boolean,
    endReached: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedVisibility(
            visible = multiSelect,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            enter = slideInVertically { fullHeight -> fullHeight },
            exit = fadeOut(animationSpec = tween(durationMillis = 0))
        ) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // endReached is passed straight through here, unlike SchemaBottomBar, which calls
        // KeyedListPicker.toggle(state) first.
        KeyedListPicker.FooterButton(null, state, stringResource(R.string.picker_done), null, null, null, endReached)
    }
}

/**
 * Bottom bar for SchemaListPicker. The progress bar follows multiSelect, which SchemaListPicker
 * fills from enableBreadcrumbs.
 */
@Composable
fun SchemaBottomBar(
    state: KeyedListPickerState,
    multiSelect: Boolean,
    endReached: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Slides up from below by its full height and is hidden at once, since the fade-out takes
        // 0 ms.
        AnimatedVisibility(
            visible = multiSelect,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            enter = slideInVertically { fullHeight -> fullHeight },
            exit = fadeOut(animationSpec = tween(durationMillis = 0))
        ) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // KeyedListPicker.toggle(state) runs before endReached, in that order, on every press.
        KeyedListPicker.FooterButton(null, state, stringResource(R.string.picker_done), null, null, null) {
            KeyedListPicker.toggle(state)
            endReached()
        }
    }
}

/**
 * Search box that owns its own text. It reports every change to onSearch, takes focus when first
 * shown, and hides the keyboard on the IME search action without calling onSearch again.
 */
@Composable
fun SearchField(onSearch: (String) -> Unit) {
    // Local only: the caller never sets the text. It starts empty again if the field leaves
    // composition and returns.
    var searchText by remember { mutableStateOf("") }
    val focusRequester = FocusRequester()
    val scope = rememberCoroutineScope()

    // Runs on first composition and again after each text change. onSearch therefore first
    // receives an empty string and then each edit.
    LaunchedEffect(searchText) {
        onSearch(searchText)
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // Focus the field as soon as it is shown
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Starts from the theme defaults. Container and indicator colours are made transparent so the
    // field blends into the bar, and placeholders reuse the unfocused label colour.
    val defaultColors = TextFieldDefaults.colors()
    TextField(
        value = searchText,
        onValueChange = { searchText = it },
        modifier = Modifier.focusRequester(focusRequester).fillMaxWidth(),
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = {
            if (searchText.isNotEmpty()) {
                // Clearing the text also reaches onSearch as an empty string through the effect
                // above.
                IconButton(onClick = { searchText = "" }) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { scope.launch { keyboardController?.hide() } }),
        colors = defaultColors.copy(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = j.c().d,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedPlaceholderColor = defaultColors.unfocusedLabelColor,
            unfocusedPlaceholderColor = defaultColors.unfocusedLabelColor
        )
    )
}

/**
 * Single-select picker with category chips and search in its top bar. Unlike SchemaListPicker, it
 * builds its own state and seeds the selection with the position of selectedKey in items rather
 * than a PickerItem key. serverSearch drives both progress bars.
 */
@Composable
fun <T> SingleCategoryChooser(
    metadata: FieldMetadata,
    displayValue: String,
    items: List<T>,
    selectedKey: T,
    enableSearch: Boolean,
    serverSearch: Boolean,
    categories: List<SearchScope>,
    selectedOption: Int = 0,
    endReached: () -> Unit,
    onUpdate: (T?) -> Unit,
    onPickerClose: () -> Unit,
    onCategorySelected: (Int) -> Unit,
    onSearchTermChanged: (String) -> Unit,
    itemContent: (Int, T) -> PickerItem
) {
    val isEnabled = !metadata.isReadOnly
    val required = metadata.isRequired
    // Matched by equals. Example: items x, y, z with selectedKey y give {1}. A key not in items
    // gives an empty set.
    val selectedIndex = items.indexOf(selectedKey)
    val selectedIndices: Set<Int> = if (selectedIndex == -1) mutableSetOf() else setOf(selectedIndex)

    val state = KeyedListPicker.rememberState(
        FioriPickerList2FieldConfiguration(
            isEnabled,
            metadata.label,
            displayValue,
            null,
            metadata.fieldName,
            true,
            true,
            selectedIndices,
            null,
            ItemLayoutConfig(30),
            null,
            null,
            SecondaryLineConfig(2, false),
            PrimaryLineConfig(2, false),
            required
        )
    )

    // Same pending-open rule as SchemaListPicker: with search enabled, a closed picker is toggled
    // open while an open request exists.
    if (state.openRequest != null) {
        LaunchedEffect(enableSearch, state.isOpen().value) {
            if (enableSearch && !state.isOpen().value) KeyedListPicker.toggle(state)
        }
    }

    // Gives the first item, in items order, whose key was picked. If nothing matches it gives
    // null, so a cleared selection reaches onUpdate as null.
    val onSelectionUpdate by rememberUpdatedState(newValue = { selected: List<PickerItem> ->
        val keys = selected.map { it.key }.toSet()
        onUpdate(items.filterIndexed { index, item -> itemContent(index, item).key in keys }.firstOrNull())
    })
    // A new lambda is made each composition, so the field always gets a function that calls this
    // composition's endReached.
    val onEndReached by rememberUpdatedState(newValue = { endReached() })

    KeyedListPicker.Field(
        items.mapIndexed { index, item -> itemContent(index, item) },
        state,
        Modifier,
        onSelectionUpdate,
        ListPickerColorOverrides.colors(Color.Transparent, j.c().p),
        null,
        {
            CategoryTopBar(
                metadata = metadata,
                state = state,
                searchOptions = categories,
                selectedOption = selectedOption,
                isSearchActive = serverSearch,
                onCategorySelected = onCategorySelected,
                onSearchTermChanged = onSearchTermChanged
            )
            // The bottom bar's action closes the picker. Paging still goes to KeyedListPicker.Field through
            // onEndReached.
            CategoryBottomBar(
                state = state,
                multiSelect = serverSearch,
                endReached = onPickerClose
            )
        },
        onEndReached
    )
}

/**
 * Single-select form of SchemaListPicker. A null selectedKey gives an empty selection. Before
 * onUpdate, the picker's list is reduced to its first item, or null when the list is empty.
 */
@Composable
fun <T> SingleListPicker(
    metadata: FieldMetadata,
    enableSearch: Boolean,
    enableBreadcrumbs: Boolean,
    items: List<T>,
    selectedKey: T?,
    itemContent: (Int, T) -> PickerItem,
    onSearch: () -> Unit,
    onUpdate: (T?) -> Unit,
    endReached: () -> Unit
) {
    val selectedKeys: Set<T> = if (selectedKey == null) mutableSetOf() else setOf(selectedKey)

    SchemaListPicker(
        metadata = metadata,
        enableSearch = enableSearch,
        singleSelect = true,
        enableBreadcrumbs = enableBreadcrumbs,
        items = items,
        orphanedKeys = selectedKeys,
        endReached = endReached,
        itemContent = itemContent,
        onUpdate = { updatedItems -> onUpdate(updatedItems.firstOrNull()) },
        onSearch = onSearch
    )
}
