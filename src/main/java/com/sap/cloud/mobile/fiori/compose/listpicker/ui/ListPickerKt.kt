@file:OptIn(ExperimentalMaterial3Api::class)

package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.RippleDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import button.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonDefaults
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriIconButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.button.ui.textButtonColors
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.common.currentWindowHeightSizeClass
import com.sap.cloud.mobile.fiori.compose.common.currentWindowWidthSizeClass
import com.sap.cloud.mobile.fiori.compose.common.defaultHorizontalPadding
import com.sap.cloud.mobile.fiori.compose.footer.ActionMode
import com.sap.cloud.mobile.fiori.compose.footer.Footer
import com.sap.cloud.mobile.fiori.compose.footer.FooterColors
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import kotlinx.coroutines.launch
import listpicker.ListPickerConfig
import app.listpicker.ListPickerItem
import listpicker.ListPickerSearchConfig
import app.listpicker.ListPickerSection
import com.sap.cloud.mobile.fiori.compose.R
import kotlin.jvm.internal.Ref
import windowsize.WindowHeightSizeClass
import windowsize.WindowWidthSizeClass

/**
 * A single selectable row of the list picker.
 */
@Composable
fun List(
    headlineContent: @Composable () -> Unit,
    state: ListPickerState,
    text: CharSequence,
    index: Int,
    isSingleSelection: Boolean,
    selectionControlLeading: Boolean,
    dismissOnSelect: Boolean,
    selected: Boolean,
    onItemSelected: (Int, Boolean) -> Unit,
    onDismiss: (() -> Unit)? = null,
    colors: ListPickerColors,
) {
    // One control lambda serves both the leading and the trailing slot. Its onClick and
    // onCheckedChange are null, so the radio button or checkbox takes no input itself and the
    // row's selectable or toggleable modifier is the single click target.
    val selectionControl: @Composable () -> Unit = {
        if (isSingleSelection) {
            RadioButton(selected = selected, onClick = null)
        } else {
            Checkbox(checked = selected, onCheckedChange = null)
        }
    }
    // Exactly one of leading and trailing content gets the control; the other slot is null.
    val leadingContent = if (selectionControlLeading) selectionControl else null
    val trailingContent = if (selectionControlLeading) null else selectionControl
    // The four descriptions are resolved here because stringResource is composable and cannot be
    // called inside the non-composable semantics block below.
    val selectedDescription = stringResource(R.string.list_picker_item_selected)
    val notSelectedDescription = stringResource(R.string.list_picker_item_not_selected)
    val checkedDescription = stringResource(R.string.list_picker_item_checked)
    val uncheckedDescription = stringResource(R.string.list_picker_item_not_checked)
    val focusColor = FioriTheme.colors.focusIndicator
    // The indication and interaction source are created once per row and kept across
    // recompositions.
    val indication = remember { ListPickerFocusIndication(focusColor) }
    val interactionSource = remember { MutableInteractionSource() }
    val scope = rememberCoroutineScope()
    // Single-selection rows use radio semantics. A click always reports checked as true, so
    // tapping a row that is already selected selects it again rather than clearing it.
    val itemModifier = if (isSingleSelection) {
        Modifier
            .semantics {
                stateDescription = if (selected) selectedDescription else notSelectedDescription
                contentDescription = text.toString()
            }
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = indication,
                role = Role.RadioButton,
                onClick = {
                    onItemSelected(index, true)
                    if (dismissOnSelect) {
                        // The dismiss callback runs in a coroutine launched after onItemSelected
                        // has returned; a null onDismiss makes this a no-op.
                        scope.launch { onDismiss?.invoke() }
                    }
                },
            )
            .onKeyEvent(remember(onItemSelected, index) {
                { event: KeyEvent ->
                    if (event.type == KeyEventType.KeyUp && event.key == Key.Enter) {
                        // Enter on key-up selects the row like a click but never dismisses;
                        // returning true consumes the event so it does not reach parents.
                        onItemSelected(index, true)
                        true
                    } else {
                        false
                    }
                }
            })
    } else {
        // Multi-selection rows use checkbox semantics, and toggleable passes the new checked value
        // straight to onItemSelected.
        Modifier
            .semantics {
                stateDescription = if (selected) checkedDescription else uncheckedDescription
                contentDescription = text.toString()
            }
            .toggleable(
                value = selected,
                interactionSource = interactionSource,
                indication = indication,
                enabled = true,
                role = Role.Checkbox,
                onValueChange = remember(onItemSelected, index) {
                    { checked: Boolean -> onItemSelected(index, checked) }
                },
            )
            .onKeyEvent(remember(onItemSelected, index, selected) {
                { event: KeyEvent ->
                    if (event.type == KeyEventType.KeyUp && event.key == Key.Enter) {
                        // Enter toggles against the selected value captured at composition; the
                        // remember is keyed on selected so the handler is rebuilt whenever the
                        // selection changes.
                        onItemSelected(index, !selected)
                        true
                    } else {
                        false
                    }
                }
            })
    }
    // Unselected rows use the item background color unchanged; only selected rows are blended.
    val containerColor = if (selected) {
        // Blend the selection color over the surface color by its alpha, giving an opaque color.
        val selectedColor = colors.selectedItemBackgroundColor
        val surface = MaterialTheme.colorScheme.surface
        // Channels are scaled from 0..1 floats to 0..255 so the blend can be done in integer color
        // units.
        val foreground = floatArrayOf(selectedColor.red * 255, selectedColor.green * 255, selectedColor.blue * 255)
        val background = floatArrayOf(surface.red * 255, surface.green * 255, surface.blue * 255)
        val alpha = selectedColor.alpha
        val blended = IntArray(3)
        for (i in 0 until 3) {
            // Standard alpha blend, truncated to an int. Example: foreground red 0, surface red
            // 1.0 (255) and alpha 0.25 give 0.75 * 255 + 0 = 191.25, stored as 191.
            blended[i] = ((1 - alpha) * background[i] + foreground[i] * alpha).toInt()
        }
        // Alpha 255 makes the result fully opaque, so the list background no longer shows through
        // the selected row.
        Color(blended[0], blended[1], blended[2], 255)
    } else {
        colors.itemBackgroundColor
    }
    // The row's own modifier comes first and the Escape handler is chained after it, so Enter is
    // handled by the row logic and Escape by the handler below.
    ListItem(
        headlineContent = headlineContent,
        modifier = itemModifier.then(Modifier).onKeyEvent { event ->
            if (event.type == KeyEventType.KeyUp && event.key == Key.Escape) {
                // Escape on key-up calls DismissExitDialog, which collapses the search bar and
                // clears its focus flag when multi-selection is on; in any other case nothing
                // changes, but the event is still consumed.
                DismissExitDialog(state)
                true
            } else {
                false
            }
        },
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        colors = ListItemDefaults.colors(containerColor = containerColor),
    )
}

/**
 * Lays out the item list above a footer whose Apply button commits the selection. The list's focus
 * requester is stored in state so that RequestListFocus can send backward focus traversal from the
 * footer, the floating button or the search controls back into the list.
 */
@Composable
fun Picker(
    state: ListPickerState,
    onSelect: ((Set<Int>) -> Unit)?,
    onLoadMore: (() -> Unit)?,
    contentPadding: PaddingValues,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles,
) {
    val listFocusRequester = remember { FocusRequester() }
    // Reassigned on every composition, but the remembered requester is the same object each time,
    // so the stored value does not change.
    state.listFocusRequester = listFocusRequester
    ConstraintLayout(
        modifier = Modifier
            .focusRequester(listFocusRequester)
            .padding(contentPadding)
            .fillMaxSize()
    ) {
        // Two constraint references: the list is pinned between the parent's top and the footer's
        // top, and the footer to the parent's bottom.
        val (list, footer) = createRefs()
        ListPickerList(
            state,
            Modifier.constrainAs(list) {
                top.linkTo(parent.top)
                bottom.linkTo(footer.top)
                // fillToConstraints makes the list exactly as tall as the gap above the footer, so
                // long lists scroll instead of pushing the footer off screen.
                height = Dimension.fillToConstraints
            },
            onSelect,
            onLoadMore,
            colors,
            textStyles,
        )
        // Null text and secondary text make the footer use its default Apply label and show no
        // secondary line.
        ListPickerFooter(
            Modifier.constrainAs(footer) { bottom.linkTo(parent.bottom) },
            state,
            null,
            null,
            colors,
            textStyles,
        ) {
            // Apply hides the overlay, copies the working selection to the committed one,
            // collapses search, and calls onSelect.
            CommitSelection(state, onSelect)
        }
    }
}

/**
 * Shows the exit confirmation dialog when it is due, then the default layout, either directly or
 * wrapped in the caller's content slot.
 */
@Composable
fun PickerContent(
    state: ListPickerState,
    onSelect: ((Set<Int>) -> Unit)?,
    content: (@Composable (@Composable () -> Unit) -> Unit)?,
    onLoadMore: (() -> Unit)?,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles,
) {
    // Both conditions must hold; if the user brings the working selection back to the committed
    // one, the dialog stops showing even while displayExitDialog is still true.
    if (state.displayExitDialog.value && state.selectedItems.value != state.preSelectedItems.value) {
        ListPickerExitDialog(state, onSelect, textStyles, colors)
    }
    // The caller's content receives the default layout as a slot and decides where, or whether, to
    // call it.
    if (content != null) {
        content {
            ListPickerDefaultLayout(state, onSelect, onLoadMore, colors, textStyles)
        }
    } else {
        ListPickerDefaultLayout(state, onSelect, onLoadMore, colors, textStyles)
    }
}

/**
 * Builds the header for either the selected-items section or the all-items section. Example: with
 * a null selectedTitle and a count of 3 the selected header reads the library's "selected" string
 * followed by " (3)"; the all-items header replaces the label entirely and shows no count.
 */
@Composable
fun SelectedAndAllItemsHeader(
    state: ListPickerState,
    isSelectedSection: Boolean,
    selectedTitle: CharSequence?,
    allItemsTitle: CharSequence?,
    showAction: Boolean,
    selectAllLabel: CharSequence?,
    deselectAllLabel: CharSequence?,
    onActionClick: () -> Unit,
    count: Int,
    textStyles: ListPickerTextStyles,
) {
    val selectedLabel = if (!selectedTitle.isNullOrEmpty()) selectedTitle else stringResource(R.string.list_picker_selected)
    // This is a var because the all-items branch replaces the counted label with its own title.
    var headerLabel = "$selectedLabel ($count)"
    val actionLabel: String
    val textStyle: TextStyle
    val headerModifier: Modifier
    if (isSelectedSection) {
        actionLabel = if (!deselectAllLabel.isNullOrEmpty()) deselectAllLabel.toString() else stringResource(R.string.list_picker_deselect_all)
        textStyle = textStyles.selectedSectionHeaderTextStyle
        // Each branch has its own remember call, so the deselect-all and select-all headers keep
        // separate focus requesters in the composition.
        val focusRequester = remember { FocusRequester() }
        state.deselectAllSectionHeaderFocusRequester = focusRequester
        // Forward traversal out of either header goes to the drag handle or the footer, as
        // RequestInitialFocus chooses.
        headerModifier = Modifier
            .focusRequester(focusRequester)
            .focusProperties { RequestInitialFocus(this, state) }
    } else {
        headerLabel = if (!allItemsTitle.isNullOrEmpty()) allItemsTitle.toString() else stringResource(R.string.list_picker_all_items)
        actionLabel = if (!selectAllLabel.isNullOrEmpty()) selectAllLabel.toString() else stringResource(R.string.list_picker_select_all)
        textStyle = textStyles.sectionHeaderTextStyle
        val focusRequester = remember { FocusRequester() }
        state.selectAllSectionHeaderFocusRequester = focusRequester
        headerModifier = Modifier
            .focusRequester(focusRequester)
            .focusProperties { RequestInitialFocus(this, state) }
    }
    ListPickerSectionHeader(headerModifier, state, headerLabel, showAction, actionLabel, onActionClick, textStyle)
}

/**
 * Runs when the dialog or sheet is dismissed. Example: committed {1}, working {1, 2}, with the
 * exit-dialog option on: the dialog is shown and nothing is committed. If the working set is {1},
 * the selection is committed at once.
 */
fun HandleBackPress(state: ListPickerState, onSelect: ((Set<Int>) -> Unit)?) {
    if (state.showExitDialog.value && state.selectedItems.value != state.preSelectedItems.value) {
        // The return matters: without it the selection would be committed underneath the
        // confirmation dialog.
        ShowDisplayExitDialog(state)
        return
    }
    CommitSelection(state, onSelect)
}

/**
 * Sets the forward focus target for header and top-bar controls. The drag handle wins over the
 * footer; when neither requester is present, next is left unchanged and default traversal applies.
 */
fun RequestInitialFocus(focusProperties: FocusProperties, state: ListPickerState) {
    if (state.hasDragHandleFocusRequester) {
        focusProperties.next = state.dragHandleFocusRequester
        return
    }
    if (state.hasFooterFocusRequester) {
        focusProperties.next = state.footerFocusRequester
    }
}

/**
 * Discards pending edits in order: it closes the picker, reverts the working selection to the
 * committed one, and then collapses the search bar. The exit dialog's confirm button and the top
 * bar's close button use it.
 */
fun ResetState(state: ListPickerState) {
    HideSearchOverlay(state)
    UpdateSelectionCount(state)
    DismissExitDialog(state)
}

/**
 * The order matters: the working set is copied into preSelectedItems before the callback runs, so
 * onSelect receives a selection that already equals the committed one. A null callback still
 * updates the state.
 */
fun CommitSelection(state: ListPickerState, callback: ((Set<Int>) -> Unit)?) {
    HideSearchOverlay(state)
    ApplySelectedItems(state)
    DismissExitDialog(state)
    // Reads the value after ApplySelectedItems, so the caller gets the set that was just
    // committed.
    callback?.invoke(state.selectedItems.value)
}

/**
 * Setting pickerVisible to false closes what ShowListPicker opened; when hasPickerVisible is
 * false, nothing changes.
 */
fun HideSearchOverlay(state: ListPickerState) {
    if (state.hasPickerVisible) {
        state.pickerVisible.value = false
    }
}

// Closes the search bar of a multi-selection picker.
fun DismissExitDialog(state: ListPickerState) {
    if (state.isMultiSelectionModeEnabled && state.hasSearchBarExpanded) {
        state.searchBarExpanded.value = false
        state.searchFocused.value = false
    }
}

/**
 * Suspends until the sheet's show animation ends; for non-sheet presentations it returns at once.
 * The drag handle's click and Enter handlers call it.
 */
suspend fun AnimateBottomSheet(state: ListPickerState) {
    if (state.isBottomSheet) state.bottomSheetState.show()
}

/**
 * The label and value field calls this on click, on Enter and from its trailing open icon.
 */
fun ShowListPicker(state: ListPickerState) {
    if (state.hasPickerVisible) {
        state.pickerVisible.value = true
    }
}

// Reverts the working selection to the committed one.
fun UpdateSelectionCount(state: ListPickerState) {
    // The count is the size of the committed set, so selectedItems and selectedItemsCount stay
    // consistent. The reset button and ResetState use it.
    UpdateSelectedItems(state, state.preSelectedItems.value, state.preSelectedItems.value.size)
}

/**
 * A negative index, such as one meaning no selection, is ignored; otherwise this suspends until
 * the scroll animation finishes.
 */
suspend fun ScrollToIndex(state: ListPickerState, selectedIndex: Int) {
    if (state.hasLazyListState && selectedIndex >= 0)
        state.lazyListState.value.animateScrollToItem(selectedIndex)
}

/**
 * This flag is half of the condition that PickerContent checks before it shows
 * ListPickerExitDialog.
 */
fun ShowDisplayExitDialog(state: ListPickerState) {
    if (state.hasDisplayExitDialog) {
        state.displayExitDialog.value = true
    }
}

/**
 * Afterwards the committed and working selections compare equal, which disables the reset button
 * and stops the exit-dialog condition from holding.
 */
fun ApplySelectedItems(state: ListPickerState) {
    if (state.hasPreSelectedItems && state.hasSelectedItems) {
        state.preSelectedItems.value = state.selectedItems.value.toSet()
    }
}

// Moves focus back to the list, the deselect-all header or the select-all header, whichever applies.
fun RequestListFocus(focusProperties: FocusProperties, state: ListPickerState) {
    // Backward focus goes to the list first when the list requester exists and any one of these
    // holds: single-selection mode, a visible floating button, or a hidden selected section.
    if (state.hasListFocusRequester &&
        (state.isSingleSelectionMode ||
            (state.hasFabVisible && state.fabVisible.value) ||
            (state.hasSelectedSectionVisibility && state.isSelectedSectionNotVisible.value))
    ) {
        focusProperties.previous = state.listFocusRequester
        return
    }
    // Otherwise, when select-all is enabled, something is selected and search is neither expanded
    // nor focused, focus goes back to the deselect-all header of the selected section.
    if (state.isSelectAllEnabled && state.selectedItemsCount.value > 0 &&
        !state.searchBarExpanded.value && !state.searchFocused.value &&
        state.hasDeselectAllSectionHeaderFocusRequester
    ) {
        focusProperties.previous = state.deselectAllSectionHeaderFocusRequester
        return
    }
    // The last fallback is the select-all header; if its requester is missing too, previous is
    // left unchanged.
    if (state.hasSelectAllSectionHeaderFocusRequester) {
        focusProperties.previous = state.selectAllSectionHeaderFocusRequester
    }
}

/**
 * The state is keyed on config, so a different config creates a fresh state, while the Saver
 * restores the current one after configuration changes.
 */
@Composable
fun rememberListPickerState(config: ListPickerConfig): ListPickerState =
    rememberSaveable(config, saver = ListPickerState.Saver) { ListPickerState(config) }

/**
 * Int.MIN_VALUE marks an item with no id, and such an item takes its list position as its id.
 * Example: ids [MIN, 7, MIN] become [0, 7, 2]. Every item is copied, including those that keep
 * their id.
 */
fun MapItemsWithIndex(items: List<ListPickerItem>): ArrayList<ListPickerItem> {
    val mappedItems = arrayListOf<ListPickerItem>()
    // Items that already have an id are copied unchanged rather than reused.
    items.forEachIndexed { index, item ->
        mappedItems.add(if (item.id == Int.MIN_VALUE) item.copy(id = index) else item.copy())
    }
    return mappedItems
}

/**
 * Section ids come from the section's position, while item ids come from one counter that runs
 * across all sections and counts only unassigned items. Example: section A with items [MIN, MIN]
 * and section B with items [5, MIN] give A items 0, 1 and B items 5, 2.
 */
fun MapSectionsWithIndex(sections: List<ListPickerSection>): ArrayList<ListPickerSection> {
    val mappedSections = ArrayList<ListPickerSection>()
    // The item counter is not reset per section, so automatically assigned item ids stay distinct
    // across sections.
    var sectionIndex = 0
    var itemIndex = 0
    sections.forEach { section ->
        val mappedSection = if (section.id == Int.MIN_VALUE) section.copy(id = sectionIndex) else section.copy()
        val mappedItem = ArrayList<ListPickerItem>()
        section.items.forEach { item ->
            var newItem = item.copy()
            // Only unassigned items advance the counter, so an item with its own id does not use
            // up a number.
            if (item.id == Int.MIN_VALUE) {
                newItem = item.copy(id = itemIndex)
                ++itemIndex
            }
            mappedItem.add(newItem)
        }
        mappedSections.add(mappedSection.copy(items = mappedItem))
        ++sectionIndex
    }
    return mappedSections
}

/**
 * The set and its count are written together. In every call in this code count equals ids.size, or
 * 0 for the empty set from deselect-all.
 */
fun UpdateSelectedItems(state: ListPickerState, ids: Set<Int>, count: Int) {
    if (state.hasSelectedItems && state.hasSelectedItemsCount) {
        state.selectedItems.value = ids
        state.selectedItemsCount.value = count
    }
}

/**
 * Present Alert dialog for ListPicker.
 */
@Composable
fun ListPickerAlertDialog(
    state: ListPickerState,
    modifier: Modifier,
    onSelect: ((Set<Int>) -> Unit)?,
    onLoadMore: (() -> Unit)?,
    content: (@Composable (@Composable () -> Unit) -> Unit)?,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles,
) {
    // When the state has not been initialized yet, this presentation initializes it with empty
    // item and section lists.
    if (!state.hasListPickerStateInitialized || !state.listPickerStateInitialized.value) {
        ListPickerInitializeState(state = state, items = emptyList(), sections = emptyList())
    }
    // Back presses and taps outside go through HandleBackPress, so they either commit or raise the
    // exit dialog. Clipping comes before the background so the background gets the rounded
    // corners.
    BasicAlertDialog(
        onDismissRequest = { HandleBackPress(state, onSelect) },
        modifier = modifier.then(
            Modifier
                .clip(RoundedCornerShape(ListPickerDefaults.CornerRadius))
                .size(ListPickerDefaults.DialogWidth, ListPickerDefaults.DialogHeight)
                .background(colors.backgroundColor().value, RectangleShape)
        ),
    ) {
        PickerContent(state, onSelect, content, onLoadMore, colors, textStyles)
    }
}

/**
 * Present modal bottom sheet for ListPicker.
 */
@Composable
fun ListPickerBottomSheet(
    state: ListPickerState,
    modifier: Modifier,
    onSelect: ((Set<Int>) -> Unit)?,
    onLoadMore: (() -> Unit)?,
    content: (@Composable (@Composable () -> Unit) -> Unit)?,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles,
) {
    if (!state.hasListPickerStateInitialized || !state.listPickerStateInitialized.value) {
        ListPickerInitializeState(state = state, items = emptyList(), sections = emptyList())
    }
    // The sheet state is remembered by Compose and stored in state, so AnimateBottomSheet and the
    // dismiss handler act on the same sheet.
    state.bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = state.skipPartiallyExpanded.value)
    // The sheet value is compared by its enum constant name.
    val isExpanded = state.bottomSheetState.currentValue.name == "Expanded"
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // An expanded sheet in portrait uses the theme's large shape; otherwise only the top two
    // corners are rounded and the bottom corners are square.
    val shape = if (!isLandscape && isExpanded) {
        androidx.compose.material.MaterialTheme.shapes.large
    } else {
        val cornerRadius = ListPickerDefaults.CornerRadius
        RoundedCornerShape(CornerSize(cornerRadius), CornerSize(cornerRadius), CornerSize(0.dp), CornerSize(0.dp))
    }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val focusBorderColor = remember { mutableStateOf(Color.Unspecified) }
    val focusBorderWidth = remember { mutableStateOf(0.dp) }
    val focusColor = FioriTheme.colors.focusIndicator
    val borderWidth = 2.dp
    val dragHandleFocusRequester = remember { FocusRequester() }
    state.dragHandleFocusRequester = dragHandleFocusRequester
    val dragHandleFocused = remember { mutableStateOf(false) }
    // The drag handle becomes focusable, bordered and keyboard-operable only while a hardware
    // keyboard is attached; otherwise it gets a plain modifier.
    val dragHandleModifier =
        if (context.resources.configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            Modifier
                .focusRequester(state.dragHandleFocusRequester)
                .focusProperties { RequestListFocus(this, state) }
                .onFocusChanged(remember(focusColor) {
                    { focusState ->
                        if (focusState.isFocused) {
                            // Focus shows a 2.dp border in the theme's focus color; losing focus
                            // sets the width to zero and the color to Unspecified, which hides the
                            // border.
                            focusBorderColor.value = focusColor
                            focusBorderWidth.value = borderWidth
                        } else {
                            focusBorderColor.value = Color.Unspecified
                            focusBorderWidth.value = 0.dp
                        }
                    }
                })
                .border(focusBorderWidth.value, focusBorderColor.value, RectangleShape)
                .clickable(enabled = true, onClick = { scope.launch { AnimateBottomSheet(state) } })
                .onKeyEvent { event ->
                    if (event.type == KeyEventType.KeyUp && event.key == Key.Enter) {
                        // Enter on the handle shows the sheet, the same as clicking it.
                        scope.launch { AnimateBottomSheet(state) }
                        true
                    } else {
                        false
                    }
                }
                .onGloballyPositioned {
                    // onGloballyPositioned runs on every layout pass; the flag limits the
                    // automatic focus request to the first one.
                    if (!dragHandleFocused.value) {
                        state.dragHandleFocusRequester.requestFocus()
                        dragHandleFocused.value = true
                    }
                }
        } else {
            Modifier
        }
    // This is a var because an expanded sheet may drop the handle below.
    var dragHandle: (@Composable () -> Unit)? = {
        BottomSheetDefaults.DragHandle(modifier = dragHandleModifier)
    }
    if (state.bottomSheetState.currentValue.name == "Expanded") {
        // The service lookup may return null, hence the nullable cast and the null check before
        // reading its flags.
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        val touchExplorationEnabled = accessibilityManager != null &&
            accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
        // An expanded sheet keeps its handle only for touch-exploration users or hardware-keyboard
        // users, who need it as a target; for everyone else the handle is removed.
        if (!touchExplorationEnabled &&
            context.resources.configuration.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_NO
        ) {
            dragHandle = null
        }
    }
    val widthSizeClass = currentWindowWidthSizeClass()
    val heightSizeClass = currentWindowHeightSizeClass()
    // Short but wide windows open the sheet fully.
    val isCompactHeightWideWindow = heightSizeClass != null && heightSizeClass.value == 0 &&
        (widthSizeClass != null && widthSizeClass.value == 1 || widthSizeClass != null && widthSizeClass.value == 2)
    // The expand call sits in SideEffect, which runs after each successful composition while the
    // condition holds, so it is launched again on every recomposition.
    if (isCompactHeightWideWindow) {
        SideEffect {
            scope.launch { state.bottomSheetState.expand() }
        }
    }
    // Dismissal first animates the sheet away, and HandleBackPress runs when that coroutine
    // finishes, whether it completes normally or is cancelled.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { state.bottomSheetState.hide() }.invokeOnCompletion {
                HandleBackPress(state, onSelect)
            }
        },
        modifier = modifier.then(Modifier.testTag("LIST_PICKER_BOTTOM_SHEET")),
        sheetState = state.bottomSheetState,
        shape = shape,
        containerColor = colors.backgroundColor().value,
        tonalElevation = ListPickerDefaults.TonalElevation,
        dragHandle = dragHandle,
    ) {
        PickerContent(state, onSelect, content, onLoadMore, colors, textStyles)
    }
}

@Composable
fun ListPickerDefaultLayout(
    state: ListPickerState,
    onSelect: ((Set<Int>) -> Unit)?,
    onLoadMore: (() -> Unit)?,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles,
) {
    // With a pinned scroll behavior the top bar does not collapse, but overlappedFraction rises
    // above 0 once content scrolls under it, which selects the scrolled elevation for the bar's
    // shadow.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val elevation = if (scrollBehavior.state.overlappedFraction > 0f) {
        ListPickerDefaults.ScrolledElevation
    } else {
        ListPickerDefaults.DefaultElevation
    }
    // Zero window insets mean the scaffold adds no system-bar padding, so contentPadding only
    // reserves room for the top bar.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            ListPickerTopAppBar(state, scrollBehavior, elevation, colors, textStyles)
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { contentPadding ->
        // While search is expanded the search bar, with the items its query matches, takes the picker's place.
        // The whole bar sits below the top bar (the text field as well as the list).
        if (state.isSearchEnabled.value && state.searchBarExpanded.value) {
            Box(Modifier.padding(contentPadding)) {
                ListPickerSearchBar(state, onSelect, onLoadMore, colors, contentPadding = PaddingValues(0.dp), textStyles = textStyles)
            }
        } else {
        // Without expanded search the list and footer fill the content area below the top bar.
        Picker(state, onSelect, onLoadMore, contentPadding, colors, textStyles)
        }
    }
}

/**
 * ListPicker dialog alert if dialog Template set to None.
 */
@Composable
fun ListPickerDialogInternal(
    state: ListPickerState,
    modifier: Modifier,
    items: List<ListPickerItem> = emptyList(),
    sections: List<ListPickerSection> = emptyList(),
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles,
    onLoadMore: (() -> Unit)?,
    onSelect: ((Set<Int>) -> Unit)?,
    content: (@Composable (@Composable () -> Unit) -> Unit)?,
) {
    // Unlike the dialog and sheet, this path initializes the state with the caller's mapped items
    // and sections.
    if (!state.hasListPickerStateInitialized || !state.listPickerStateInitialized.value) {
        ListPickerInitializeState(state = state, items = items, sections = sections)
    }
    // The caller's modifier is applied to the inner Box, not to the elevated Surface.
    Surface(tonalElevation = ListPickerDefaults.TonalElevation) {
        Box(modifier) {
            PickerContent(state, onSelect, content, onLoadMore, colors, textStyles)
        }
    }
}

/**
 * Trigger Exit Alert Dialog.
 */
@Composable
fun ListPickerExitDialog(
    state: ListPickerState,
    onSelect: ((Set<Int>) -> Unit)?,
    textStyles: ListPickerTextStyles,
    colors: ListPickerColors,
) {
    // Confirm throws away the pending edits: ResetState reverts the working set to the committed
    // one, so onSelect receives the unchanged committed selection.
    val onConfirm = {
        ResetState(state)
        onSelect?.invoke(state.selectedItems.value)
    }
    // Cancel only hides the dialog; the working selection and the open picker stay as they were.
    val onCancel = { state.displayExitDialog.value = false }
    val dialogConfig = state.config.exitDialog
    // A null or empty configured message falls back to the library's default string; the two
    // button labels below follow the same rule.
    val message = if (!dialogConfig.message.isNullOrEmpty()) {
        dialogConfig.message as String
    } else {
        stringResource(R.string.list_picker_exit_message)
    }
    val confirmText = if (!dialogConfig.confirmButtonText.isNullOrEmpty()) {
        dialogConfig.confirmButtonText as String
    } else {
        stringResource(R.string.list_picker_exit_confirm)
    }
    val dismissText = if (!dialogConfig.dismissButtonText.isNullOrEmpty()) {
        dialogConfig.dismissButtonText as String
    } else {
        stringResource(R.string.list_picker_exit_dismiss)
    }
    val onDismiss = { onCancel() }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                state.displayExitDialog.value = false
                onConfirm()
            }) {
                Text(confirmText)
            }
        },
        modifier = Modifier,
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(dismissText)
            }
        },
        title = {
            dialogConfig.title?.let {
                // The title is shown only when one is configured; there is no default title.
                Text(it.toString(), color = colors.titleColor, style = textStyles.titleTextStyle)
            }
        },
        text = {
            Text(message, color = colors.labelColor, style = textStyles.labelTextStyle)
        },
        containerColor = colors.backgroundColor().value,
    )
}

@Composable
fun ListPickerFloatingActionButton(
    state: ListPickerState,
    modifier: Modifier,
    visible: Boolean,
    text: String,
    onClick: () -> Unit,
    colors: ListPickerColors,
) {
    // Nothing is composed while the button is not visible, so its focus requester is created and
    // stored only while it is shown.
    if (visible) {
        val fabFocusRequester = remember { FocusRequester() }
        state.fabFocusRequester = fabFocusRequester
        val focusBorderColor = remember { mutableStateOf(Color.Unspecified) }
        val focusBorderWidth = remember { mutableStateOf(0.dp) }
        val focusColor = FioriTheme.colors.fabFocusIndicator
        val borderWidth = 2.dp
        // The focus border comes before the caller's modifier in the chain and uses the button's
        // own shape, so it follows the button's outline.
        val fabModifier = Modifier
            .focusRequester(state.fabFocusRequester)
            .focusProperties { RequestListFocus(this, state) }
            .onFocusChanged(remember(focusColor) {
                { focusState ->
                    if (focusState.isFocused) {
                        focusBorderColor.value = focusColor
                        focusBorderWidth.value = borderWidth
                    } else {
                        focusBorderColor.value = Color.Unspecified
                        focusBorderWidth.value = 0.dp
                    }
                }
            })
            .border(focusBorderWidth.value, focusBorderColor.value, FloatingActionButtonDefaults.shape)
            .then(modifier)
        val containerColor = colors.fabContainerColor
        val contentColor = colors.fabContentColor
        // Remembered on onClick so the button gets the same lambda until the caller passes a new
        // one.
        val onFabClick = remember(onClick) { { onClick() } }
        FloatingActionButton(
            onClick = onFabClick,
            modifier = fabModifier,
            containerColor = containerColor,
            contentColor = contentColor,
        ) {
            Text(text)
        }
    }
}

@Composable
fun ListPickerFooter(
    modifier: Modifier = Modifier,
    state: ListPickerState,
    text: CharSequence?,
    secondaryText: CharSequence? = null,
    colors: ListPickerColors = ListPickerDefaults.defaultColors(),
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles(),
    onClick: () -> Unit,
) {
    // The elevation comes from a composition local, so a parent can change it without a parameter.
    val elevation = ListPickerDefaults.LocalFooterElevation.current
    // Null or empty text falls back to the library's Apply label.
    val buttonText = if (!text.isNullOrEmpty()) text.toString() else stringResource(R.string.list_picker_apply)
    val footerFocusRequester = remember { FocusRequester() }
    // Stored so that RequestInitialFocus can move forward focus from headers and top-bar controls
    // to the footer.
    state.footerFocusRequester = footerFocusRequester
    val footerModifier = modifier.then(
        Modifier
            .focusRequester(footerFocusRequester)
            .focusProperties { RequestListFocus(this, state) }
    )
    val scope = rememberCoroutineScope()
    // The same divider color is passed in both divider positions.
    val footerColors = FooterColors(
        colors.footerBackgroundColor,
        FioriTheme.colors.footerDivider,
        FioriTheme.colors.footerDivider,
    )
    Footer(
        footerModifier,
        {
            FioriTextButton(
                buttonContent = FioriButtonContent(label = buttonText),
                onClick = onClick,
            )
        },
        ActionMode.OpposingActions,
        null,
        {
            // When secondaryText is null this slot composes nothing.
            if (secondaryText != null) {
                Text(secondaryText.toString(), color = colors.supportingTextColor, style = textStyles.supportingTextStyle)
            }
        },
        {
            HorizontalDivider()
        },
        elevation,
        footerColors,
    )
}

/**
 * Perform state initialization for ListPicker component.
 */
@Composable
fun ListPickerInitializeState(state: ListPickerState, items: List<ListPickerItem>, sections: List<ListPickerSection>) {
    // Keyed on the list instance, so passing a new items or sections list replaces the holder with
    // one for the new list.
    state.items = remember(items) { mutableStateOf(items) }
    state.sections = remember(sections) { mutableStateOf(sections) }
    // The committed selection is saved across recreation and rebuilt whenever the configured
    // initial selection changes.
    state.preSelectedItems = rememberSaveable(state.config.initialSelection) {
        mutableStateOf(state.config.initialSelection.toSet())
    }
    // The order matters: the working set starts from the committed holder and is keyed on that
    // holder object, and the count below is keyed on the working holder.
    state.selectedItems = rememberSaveable(state.preSelectedItems) {
        mutableStateOf(state.preSelectedItems.value)
    }
    // Example: an initial selection of {3, 8} gives committed {3, 8}, working {3, 8} and a count
    // of 2.
    state.selectedItemsCount = rememberSaveable(state.selectedItems) {
        mutableStateOf(state.selectedItems.value.size)
    }
    // The same selection, items and sections under the names the section rows' and select-all
    // handlers read them by.
    state.newSelectedItems = state.selectedItems
    // Unchecked casts; the new names refer to the same MutableState objects, so a write through
    // either name is seen through both.
    state.allItems = state.items as MutableState<Any?>
    state.allSections = state.sections as MutableState<Any?>
    // The four flags are saveable, so an open picker, a shown exit dialog and an expanded search
    // survive configuration changes.
    state.pickerVisible = rememberSaveable { mutableStateOf(false) }
    state.displayExitDialog = rememberSaveable { mutableStateOf(false) }
    state.searchFocused = rememberSaveable { mutableStateOf(false) }
    state.searchBarExpanded = rememberSaveable { mutableStateOf(false) }
    // A window size class that is not available counts as 0.
    val widthSizeClass = currentWindowWidthSizeClass()?.value ?: 0
    val heightSizeClass = currentWindowHeightSizeClass()?.value ?: 0
    remember { mutableStateOf(WindowWidthSizeClass(widthSizeClass)) }
    remember { mutableStateOf(WindowHeightSizeClass(heightSizeClass)) }
    // Keyed on the multi-select setting, so changing it rebuilds the flag from the new value.
    state.multiSelectionEnabled = rememberSaveable(state.isMultiSelect.value) {
        mutableStateOf(state.isMultiSelect.value)
    }
    state.fabVisible = rememberSaveable { mutableStateOf(false) }
    // Written last; the presentations check it to decide whether to run this function again.
    state.listPickerStateInitialized = remember { mutableStateOf(true) }
}

@Composable
fun ListPickerInternal(
    state: ListPickerState,
    items: List<ListPickerItem> = emptyList(),
    sections: List<ListPickerSection> = emptyList(),
    modifier: Modifier,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles,
    onLoadMore: (() -> Unit)?,
    onSelect: ((Set<Int>) -> Unit)?,
    content: (@Composable (@Composable () -> Unit) -> Unit)?,
) {
    // Gives every ripple under the picker the configured color with the default ripple alpha.
    val rippleConfiguration = RippleConfiguration(colors.rippleColor, RippleDefaults.RippleAlpha)
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration) {
        ListPickerDialogInternal(state, modifier, items, sections, colors, textStyles, onLoadMore, onSelect, content)
    }
}

@Composable
fun ListPicker(
    items: List<ListPickerItem>,
    config: ListPickerConfig,
    modifier: Modifier = Modifier,
    onSelect: ((Set<Int>) -> Unit)? = null,
    colors: ListPickerColors = ListPickerDefaults.defaultColors(),
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles(),
    content: (@Composable (@Composable () -> Unit) -> Unit)? = null,
) {
    // Creates or restores the state from config; this overload has no load-more callback.
    ListPicker(items, rememberListPickerState(config), modifier, onSelect, colors, textStyles, content, null)
}

@Composable
fun ListPicker(
    items: List<ListPickerItem>,
    state: ListPickerState,
    modifier: Modifier = Modifier,
    onSelect: ((Set<Int>) -> Unit)?,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles(),
    content: (@Composable (@Composable () -> Unit) -> Unit)?,
    onLoadMore: (() -> Unit)?,
) {
    // Items without ids get their list positions as ids before the picker sees them.
    ListPickerInternal(
        state = state,
        items = MapItemsWithIndex(items),
        modifier = modifier,
        colors = colors,
        textStyles = textStyles,
        onLoadMore = onLoadMore,
        onSelect = onSelect,
        content = content,
    )
}

@Composable
fun ListPickerLabelAndValue(
    state: ListPickerState,
    modifier: Modifier,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles,
) {
    // Each flag is read once per composition from the state's MutableStates, so a change to any of
    // them recomposes the field.
    val showValue = state.showValue.value
    val isError = state.isError.value
    val isFilled = state.isFilled.value
    val focusBorderColor = remember { mutableStateOf(Color.Unspecified) }
    val focusBorderWidth = remember { mutableStateOf(0.dp) }
    val focusColor = FioriTheme.colors.focusIndicator
    val borderWidth = 2.dp
    val focusManager = LocalFocusManager.current
    val isRequired = state.isRequired.value
    // The focus border toggles between 2.dp in the focus color and zero width, as on the drag
    // handle.
    val labelValueModifier = modifier.then(
        Modifier
            .wrapContentHeight()
            .onFocusChanged(remember(focusColor) {
                { focusState ->
                    if (focusState.isFocused) {
                        focusBorderColor.value = focusColor
                        focusBorderWidth.value = borderWidth
                    } else {
                        focusBorderColor.value = Color.Unspecified
                        focusBorderWidth.value = 0.dp
                    }
                }
            })
            .border(focusBorderWidth.value, focusBorderColor.value, RectangleShape)
    )
    val enabled = state.isEnabled
    // An enabled field opens the picker on click or Enter, clearing focus first so that focus
    // leaves the field while the picker opens.
    var containerModifier = if (enabled.value) {
        val interactionSource = remember { MutableInteractionSource() }
        labelValueModifier.then(
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = {
                        focusManager.clearFocus()
                        ShowListPicker(state)
                    },
                )
                .onKeyEvent { event ->
                    if (event.type == KeyEventType.KeyUp && event.key == Key.Enter) {
                        focusManager.clearFocus()
                        ShowListPicker(state)
                        true
                    } else {
                        false
                    }
                }
        )
    } else {
        // A disabled field is dimmed to the disabled content alpha and has no click or key
        // handling.
        labelValueModifier.then(Modifier.alpha(ContentAlpha.disabled))
    }
    val value = state.value.value
    // With the value shown in error, the value text's own semantics are cleared and its text
    // becomes the container's content description, so a screen reader reads it once, on the
    // container.
    val valueTextModifier = if (showValue && isError) {
        containerModifier = containerModifier.then(Modifier.semantics { contentDescription = value.toString() })
        Modifier.clearAndSetSemantics { }
    } else {
        Modifier
    }
    Column(modifier = containerModifier) {
        val horizontalPadding = defaultHorizontalPadding()
        var label: CharSequence? = state.label.value
        val verticalPadding = 14.dp
        var labelModifier: Modifier = Modifier.padding(start = horizontalPadding, top = verticalPadding, end = horizontalPadding)
        // Example: label "Country" is drawn as "Country*" but announced as "Country, " followed by
        // the required string, so the asterisk is not read aloud. The description is built before
        // the asterisk is appended.
        if (isRequired) {
            val requiredDescription = stringResource(R.string.list_picker_required)
            val requiredLabelDescription = "$label, $requiredDescription"
            labelModifier = Modifier.semantics { contentDescription = requiredLabelDescription }.then(labelModifier)
            label = "$label*"
        }
        val errorColor = colors.errorColor
        if (!label.isNullOrEmpty()) {
            val labelText = label.toString()
            val labelColor = if (isError) errorColor else colors.labelColor
            Text(labelText, labelModifier, color = labelColor, style = textStyles.labelTextStyle)
        }
        val isValueEmpty = value.isNullOrEmpty()
        // No bottom padding when a value row follows, because that row adds its own 24.dp;
        // otherwise the same 14.dp as the top.
        val bottomPadding = if (showValue && !isValueEmpty) 0.dp else verticalPadding
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = horizontalPadding, end = horizontalPadding, bottom = bottomPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val supportingText = state.supportingText.value
            val placeholder = state.placeholder.value
            // Supporting text takes precedence over the placeholder; with neither, only the open
            // icon is shown, pushed to the end by SpaceBetween.
            if (!supportingText.isNullOrEmpty()) {
                Text(
                    supportingText.toString(),
                    Modifier.weight(1f),
                    color = colors.supportingTextColor,
                    style = textStyles.supportingTextStyle,
                )
            } else if (!placeholder.isNullOrEmpty()) {
                Text(
                    placeholder.toString(),
                    Modifier.weight(1f),
                    color = colors.placeholderColor,
                    fontStyle = FontStyle.Italic,
                    style = textStyles.placeholderTextStyle,
                )
            }
            // The open icon appears only when the field is enabled.
            if (enabled.value) {
                val icon = FioriIcon(iconType = IconType.RESOURCE, resId = R.drawable.ic_list_picker_open)
                val iconColor = colors.trailingIconColor
                // The icon cannot take focus, so keyboard users reach the whole field, whose Enter
                // handler opens the picker.
                FioriIconButton(
                    icon = icon,
                    modifier = Modifier
                        .testTag(2131231570.toString())
                        .focusProperties { canFocus = false },
                    onClick = { ShowListPicker(state) },
                    colors = FioriButtonDefaults.iconButtonColors(contentColor = iconColor),
                    styles = FioriButtonDefaults.iconButtonStyles(iconSize = ListPickerDefaults.ButtonIconSize),
                )
            }
        }
        if (showValue) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = horizontalPadding, end = horizontalPadding, bottom = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color priority: error first, then filled, then the normal value color.
                val valueColor = if (isError) {
                    errorColor
                } else if (isFilled) {
                    colors.filledValueColor
                } else {
                    colors.valueColor
                }
                // The icon, when present, is drawn before the value text in the same row.
                val icon = state.valueIcon.value
                if (icon != null) {
                    // Icon types in declaration order: resource, bitmap, vector, painter.
                    val painter = when (icon.iconType.ordinal) {
                        0 -> painterResource(icon.resId!!)
                        1 -> BitmapPainter(icon.bitmap!!.asImageBitmap())
                        2 -> rememberVectorPainter(icon.imageVector!!)
                        3 -> icon.painterBuilder!!.invoke()
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // An icon without its own tint takes the value text's color.
                    val tint = icon.tint ?: valueColor
                    val noPadding = 0.dp
                    Icon(
                        painter,
                        icon.contentDescription,
                        Modifier
                            .padding(start = noPadding, top = noPadding, bottom = noPadding)
                            .size(ListPickerDefaults.LabelIconSize)
                            .align(Alignment.CenterVertically),
                        tint,
                    )
                }
                if (!isValueEmpty) {
                    Text(value.toString(), valueTextModifier, color = valueColor, style = textStyles.valueTextStyle)
                }
            }
        }
    }
}

@Composable
fun ListPickerList(
    state: ListPickerState,
    modifier: Modifier,
    onSelect: ((Set<Int>) -> Unit)?,
    onLoadMore: (() -> Unit)? = null,
    colors: ListPickerColors = ListPickerDefaults.defaultColors(),
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles(),
) {
    // The LazyListState is kept in the picker state, so ScrollToIndex and every list instance,
    // including the one inside the search bar, share the same scroll position.
    val lazyListState = if (state.hasLazyListState) {
        state.lazyListState.value
    } else {
        val listState = rememberLazyListState()
        state.lazyListState = remember { mutableStateOf(listState) }
        listState
    }
    // derivedStateOf recomputes only when layout info changes, and readers recompose only when the
    // boolean flips.
    val hasBottomOfListBeenReached = remember {
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            // Example: with 20 items the flag is true once index 19 is visible. For an empty list
            // lastOrNull is null and is compared with -1, so the flag stays false.
            layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the scroll flag as well, so if the list is still at the bottom when a scroll starts
    // or stops, onLoadMore is called again.
    LaunchedEffect(lazyListState.isScrollInProgress, hasBottomOfListBeenReached.value) {
        if (hasBottomOfListBeenReached.value) {
            onLoadMore?.invoke()
        }
    }
    // A non-null value means the search bar is supplying its matches.
    val shownItems = LocalShownItems.current
    // One row builder serves plain lists, sections and the selected section; section is null
    // outside sections.
    val row: @Composable (ListPickerItem, ListPickerSection?) -> Unit = { item, section ->
        val selected = state.selectedItems.value
        // In multi-select a section's row goes through the section's own rule: a single-select
        // section swaps its one selected id for the tapped one.
        val sectionSelection = if (state.isMultiSelectionModeEnabled && section != null) {
            // The working set is passed as a mutable copy. The IntRef starts at the first selected
            // id in this section, or Int.MIN_VALUE when the section has none.
            ListPickerSectionSelectionChanged(
                section, selected.toMutableSet(),
                Ref.IntRef().apply { element = section.items.firstOrNull { it.id in selected }?.id ?: Int.MIN_VALUE },
                Ref.ObjectRef<Any>().apply { element = mutableSetOf<Int>() }, state,
            )
        } else {
            // Outside sections, or in single-selection mode, the default handler below is used.
            null
        }
        List(
            headlineContent = item.content,
            state = state,
            text = item.title,
            index = item.id,
            isSingleSelection = !state.isMultiSelectionModeEnabled || section?.isSingleSelectSection == true,
            selectionControlLeading = true,
            dismissOnSelect = false,
            selected = item.id in selected,
            onItemSelected = sectionSelection ?: { id, checked ->
                val updated = if (state.isMultiSelectionModeEnabled) {
                    // Example: working {2, 5} and unchecking 5 gives {2} with a count of 1.
                    if (checked) state.selectedItems.value + id else state.selectedItems.value - id
                } else {
                    // Single selection replaces the whole set with the tapped id.
                    setOf(id)
                }
                UpdateSelectedItems(state, updated, updated.size)
                // A single-selection tap commits at once, which also closes the picker and calls
                // onSelect.
                if (!state.isMultiSelectionModeEnabled) {
                    CommitSelection(state, onSelect)
                }
            },
            colors = colors,
        )
    }
    // The tag lets UI tests find the item list.
    LazyColumn(modifier = modifier.testTag("List Picker Items"), state = lazyListState) {
        val sections = state.sections.value
        if (shownItems == null && sections.isNotEmpty()) {
            // A picker of sections shows each section's header, its items and, if asked, a divider.
            sections.forEach { section ->
                item { section.sectionHeader() }
                // Each section shows its header slot, then its items, then a divider when
                // showDivider is set.
                items(section.items) { item -> row(item, section) }
                if (section.showDivider) {
                    item { HorizontalDivider() }
                }
            }
        } else {
            // Sections are used only when not searching and the picker has sections; otherwise the
            // search matches or the plain items are shown.
            val shown = shownItems ?: state.items.value
            // The selected section appears only in multi-selection mode, only when not searching,
            // and only when enabled in the state's data.
            if (shownItems == null && state.isMultiSelectionModeEnabled && state.data.selectedSectionData.enabled) {
                // The selected-items section: its header with the count and deselect-all, the chosen
                // items, then the all-items header (select-all when enabled) over every item.
                val chosen = shown.filter { it.id in state.selectedItems.value }
                // chosen keeps the order of the shown list, not the order of selection. The
                // deselect-all action appears only when something is chosen, and it clears both
                // the set and the count.
                item {
                    SelectedAndAllItemsHeader(state, true, null, null, chosen.isNotEmpty(), null, null,
                        { UpdateSelectedItems(state, emptySet(), 0) }, chosen.size, textStyles)
                }
                // Selected items are listed here and again in the all-items part below.
                items(chosen) { item -> row(item, null) }
                // The count of 0 has no effect on this header, because the all-items branch of
                // SelectedAndAllItemsHeader does not show a count.
                item {
                    SelectedAndAllItemsHeader(state, false, null, null, state.showSelectAll.value, null, null,
                        ListPickerSelectAllAction(state), 0, textStyles)
                }
            }
            // Items are not keyed, so Compose tracks rows by position.
            items(shown) { item -> row(item, null) }
        }
    }
}

/** The items the picker's list shows in place of all its items (the search bar's results), if any. */
internal val LocalShownItems = compositionLocalOf<List<ListPickerItem>?> { null }

@Composable
fun ListPickerSearchBar(
    state: ListPickerState,
    onSelect: ((Set<Int>) -> Unit)?,
    onLoadMore: (() -> Unit)? = null,
    colors: ListPickerColors = ListPickerDefaults.defaultColors(),
    content: (@Composable (@Composable () -> Unit) -> Unit)? = null,
    contentPadding: PaddingValues,
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles(),
) {
    val placeholder: @Composable () -> Unit = {
        ListPickerSearchBarPlaceholderText(colors = colors)
    }
    val leadingIcon: @Composable () -> Unit = {
        ListPickerSearchBarCloseIcon(state, colors)
    }
    // The query is saveable, but the results list is not, so the first-composition effect below
    // filters again for a restored non-empty query.
    val text = rememberSaveable { mutableStateOf("") }
    // A SnapshotStateList recomposes its readers when it is cleared or filled.
    val searchResults = remember { SnapshotStateList<ListPickerItem>() }
    val focusManager = LocalFocusManager.current
    // Every change clears the results and filters again. Items take precedence; the sections'
    // items are searched only when there are no items. A null filter lets every item match.
    val onQueryChanged: (String) -> Unit = { query ->
        text.value = query
        searchResults.clear()
        val filter = state.config.search.filter
        // A picker of sections searches the items of all its sections.
        val searched = state.items.value.ifEmpty { state.sections.value.flatMap { it.items } }
        searchResults.addAll(searched.filter { item -> filter == null || filter(item, query) })
    }
    // Runs once when the search bar enters the composition.
    LaunchedEffect(Unit) {
        if (text.value.isNotEmpty()) onQueryChanged(text.value)
    }
    val searchBarFocusRequester = remember { FocusRequester() }
    state.searchBarFocusRequester = searchBarFocusRequester
    // Backward traversal out of the text field goes to the list only while the query is empty.
    val searchBarTextFieldModifier = Modifier
        .focusRequester(searchBarFocusRequester)
        .focusProperties {
            if (text.value.isEmpty()) RequestListFocus(this, state)
        }
        .then(Modifier)
    // zIndex 1 draws the search surface above its siblings.
    Surface(modifier = Modifier.fillMaxWidth().zIndex(1f)) {
        Column {
            // The close icon sits in the leading slot and the clear icon in the trailing slot,
            // which appears only once there is text.
            TextField(
                value = text.value,
                onValueChange = onQueryChanged,
                modifier = searchBarTextFieldModifier,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = {
                    if (text.value.isNotEmpty()) {
                        // Clearing goes through onQueryChanged, so the results are emptied along
                        // with the text.
                        ListPickerSearchQueryClearIcon(state) { onQueryChanged("") }
                    }
                },
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
            )
            // With a query the list shows the items it matches; without one, all items.
            CompositionLocalProvider(LocalShownItems provides if (text.value.isEmpty()) null else searchResults) {
            if (content != null) {
                content {
                    ListPickerList(state, Modifier.padding(contentPadding), onSelect, onLoadMore, colors, textStyles)
                }
            } else {
                ListPickerList(state, Modifier.padding(contentPadding), onSelect, onLoadMore, colors, textStyles)
            }
            }
        }
    }
    // The effect runs after composition, once the focus requester is attached to the field, so
    // focus goes to the search field when it opens.
    LaunchedEffect(Unit) {
        state.searchBarFocusRequester.requestFocus()
    }
}

@Composable
fun ListPickerSearchBarCloseIcon(state: ListPickerState, colors: ListPickerColors) {
    // Closing hides the overlay and collapses the search bar. The query text is kept because it is saved state.
    val onClose = { HideSearchOverlay(state); DismissExitDialog(state) }
    val description = stringResource(R.string.list_picker_close)
    val closeIconFocusRequester = remember { FocusRequester() }
    // Stored so that other focus rules can refer to the close icon; its own backward traversal
    // goes to the list.
    state.searchCloseIconFocusRequester = closeIconFocusRequester
    val searchCloseIconModifier = Modifier
        .focusRequester(closeIconFocusRequester)
        .then(Modifier)
        .focusProperties { RequestListFocus(this, state) }
    val icon = FioriIcon(resId = R.drawable.ic_list_picker_search_close, contentDescription = description)
    FioriIconButton(
        icon = icon,
        modifier = searchCloseIconModifier,
        onClick = onClose,
        colors = FioriButtonDefaults.iconButtonColors(contentColor = colors.searchCloseIconColor),
    )
}

@Composable
fun ListPickerSearchBarPlaceholderText(
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(R.string.list_picker_search),
    colors: ListPickerColors,
) {
    // The default placeholder is the library's search string.
    Text(placeholder, modifier, color = colors.searchPlaceholderColor)
}

@Composable
fun ListPickerSearchQueryClearIcon(state: ListPickerState, onClick: () -> Unit) {
    val description = stringResource(R.string.list_picker_clear_search)
    // This icon uses the default colors, not the colors passed to the picker.
    val colors = ListPickerDefaults.defaultColors()
    val clearIconFocusRequester = remember { FocusRequester() }
    state.searchClearQueryIconFocusRequester = clearIconFocusRequester
    val searchClearQueryIconModifier = Modifier
        .focusRequester(clearIconFocusRequester)
        .then(Modifier)
        .focusProperties { RequestListFocus(this, state) }
    val icon = FioriIcon(resId = R.drawable.ic_list_picker_clear, contentDescription = description)
    FioriIconButton(
        icon = icon,
        modifier = searchClearQueryIconModifier,
        onClick = onClick,
        colors = FioriButtonDefaults.iconButtonColors(contentColor = colors.searchClearIconColor),
    )
}

@Composable
fun ListPickerSectionHeader(
    modifier: Modifier,
    state: ListPickerState,
    headerLabel: String,
    showAction: Boolean,
    actionLabel: String,
    onActionClick: () -> Unit,
    textStyle: TextStyle,
) {
    // The header text uses the default colors, not the picker's colors.
    val colors = ListPickerDefaults.defaultColors()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Heading semantics let screen reader users jump from section header to section header.
        Text(
            headerLabel,
            Modifier
                .padding(defaultHorizontalPadding())
                .semantics { heading() },
            color = colors.sectionHeaderTextColor,
            style = textStyle,
        )
        // The action button appears only when asked for and when its label is not empty.
        if (showAction && actionLabel.isNotEmpty()) {
            // When the state already has a section-header requester, only the caller's modifier is
            // used; otherwise a requester is created, stored in state and chained before the
            // caller's modifier.
            val buttonModifier = if (state.hasSectionHeaderButtonFocusRequester) {
                modifier
            } else {
                val buttonFocusRequester = remember { FocusRequester() }
                state.sectionHeaderButtonFocusRequester = buttonFocusRequester
                Modifier.focusRequester(buttonFocusRequester).then(modifier)
            }
            val buttonStyle = ListPickerDefaults.sectionHeaderButtonStyle()
            FioriTextButton(
                modifier = buttonModifier.padding(end = buttonStyle.endPadding),
                buttonContent = FioriButtonContent(label = actionLabel),
                onClick = onActionClick,
            )
        }
    }
}

@Composable
fun ListPicker(
    sections: List<ListPickerSection>,
    state: ListPickerState,
    onSelect: ((Set<Int>) -> Unit)?,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles,
) {
    // Sections get ids before the picker sees them; this overload has no load-more callback and no
    // content wrapper.
    ListPickerInternal(
        state = state,
        sections = MapSectionsWithIndex(sections),
        modifier = Modifier,
        colors = colors,
        textStyles = textStyles,
        onLoadMore = null,
        onSelect = onSelect,
        content = null,
    )
}

@Composable
fun ListPicker(
    stringItems: List<String>,
    config: ListPickerConfig,
    onSelect: ((Set<Int>) -> Unit)?,
    colors: ListPickerColors,
) {
    val textStyles = ListPickerDefaults.textStyles()
    // Uses the default text styles and no content wrapper or load-more callback.
    ListPicker(stringItems, rememberListPickerState(config), Modifier, onSelect, colors, textStyles, null, null)
}

/**
 * After type erasure, this overload and the ListPickerItem overload have the same JVM signature,
 * so it needs its own JVM name.
 */
@JvmName("ListPickerStringItems")
@Composable
fun ListPicker(
    stringItems: List<String>,
    state: ListPickerState,
    modifier: Modifier = Modifier,
    onSelect: ((Set<Int>) -> Unit)?,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles(),
    content: (@Composable (@Composable () -> Unit) -> Unit)?,
    onLoadMore: (() -> Unit)? = null,
) {
    // Each string becomes an item whose id is its position, 0 to n-1, and whose content is a plain
    // Text.
    val items = ArrayList<ListPickerItem>()
    var index = 0
    for (text in stringItems) {
        // The id is the position in stringItems, which the default filter below uses to find the
        // string again.
        items.add(ListPickerItem(id = index, title = text, content = { Text(text) }))
        index++
    }
    // Works on a copy, so a filter is added to the state's config only through the assignment
    // below.
    var config = state.config.copy()
    val searchConfig = config.search
    // String items get a default text filter when search is on without one.
    if (searchConfig.isEnabled && searchConfig.filter == null) {
        // Example: query "an" matches "Banana" because the match is a case-insensitive substring;
        // an id outside the list gives null, which counts as no match.
        config = config.copy(
            search = ListPickerSearchConfig(true) { item: ListPickerItem, query: String ->
                stringItems.getOrNull(item.id)?.contains(query, ignoreCase = true) == true
            }
        )
    }
    // Assigned on every composition, so the search bar and exit dialog read this config from the
    // state.
    state.config = config
    // The items already have ids, so the mapping in the next overload keeps them as they are.
    ListPicker(items, state, modifier, onSelect, colors, textStyles, content, onLoadMore)
}

/**
 * Top Bar scaffold for multiSelect ListPicker
 */
@Composable
fun ListPickerTopAppBar(
    state: ListPickerState,
    scrollBehavior: TopAppBarScrollBehavior,
    elevation: Dp,
    colors: ListPickerColors,
    textStyles: ListPickerTextStyles = ListPickerDefaults.textStyles(),
    navigationIcon: @Composable () -> Unit = { ListPickerTopAppBarNavigationIcon(state, colors) },
    actions: @Composable RowScope.() -> Unit = {
        ListPickerTopAppBarSearchAction(state, colors)
        ListPickerTopAppBarResetAction(state, colors)
    },
) {
    // The title shows the configured title through its string form.
    val title: @Composable () -> Unit = { ListPickerTopAppBarTitle(state, textStyles, colors) }
    // The Surface draws the shadow for the elevation that ListPickerDefaultLayout computed from
    // the scroll state.
    Surface(shadowElevation = elevation) {
        TopAppBar(
            title = title,
            navigationIcon = navigationIcon,
            actions = actions,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.backgroundColor().value),
            scrollBehavior = scrollBehavior,
        )
    }
}

@Composable
fun ListPickerTopAppBarNavigationIcon(
    state: ListPickerState,
    colors: ListPickerColors = ListPickerDefaults.defaultColors(),
) {
    val description = stringResource(R.string.list_picker_close)
    // The close icon is shown only in multi-selection mode while search is collapsed.
    if (state.isMultiSelectionModeEnabled && !state.searchBarExpanded.value) {
        val scope = rememberCoroutineScope()
        val navigationIconFocusRequester = remember { FocusRequester() }
        state.navigationIconFocusRequester = navigationIconFocusRequester
        val navigationIconModifier = Modifier
            .focusRequester(state.navigationIconFocusRequester)
            .focusProperties { RequestInitialFocus(this, state) }
            .onKeyEvent { event ->
                if (event.type == KeyEventType.KeyUp && event.key == Key.Escape) {
                    // Escape closes like the icon: the picker hides, edits are reverted and search
                    // collapses.
                    ResetState(state)
                    true
                } else {
                    false
                }
            }
        // ResetState is not a suspend function; the click simply runs it from a launched
        // coroutine.
        val onCloseClick = { ResetState(state) }
        val icon = FioriIcon(resId = R.drawable.ic_list_picker_clear, contentDescription = description)
        val buttonColors = FioriButtonDefaults.iconButtonColors(contentColor = colors.navigationIconColor)
        FioriIconButton(
            icon = icon,
            modifier = navigationIconModifier,
            onClick = { scope.launch { onCloseClick() } },
            colors = buttonColors,
        )
    }
}

@Composable
fun ListPickerTopAppBarResetAction(
    state: ListPickerState,
    colors: ListPickerColors = ListPickerDefaults.defaultColors(),
) {
    // A null or empty configured label falls back to the library's reset string.
    val resetLabel = state.config.reset.label
    val label = if (!resetLabel.isNullOrEmpty()) {
        state.config.reset.label.toString()
    } else {
        stringResource(R.string.list_picker_reset)
    }
    // The reset button is shown only when reset is enabled, in multi-selection mode, while search
    // is collapsed.
    if (state.isResetEnabled.value && state.isMultiSelectionModeEnabled && !state.searchBarExpanded.value) {
        val resetButtonFocusRequester = remember { FocusRequester() }
        state.resetButtonFocusRequester = resetButtonFocusRequester
        val resetButtonModifier = Modifier
            .focusRequester(state.resetButtonFocusRequester)
            .focusProperties { RequestInitialFocus(this, state) }
            .testTag("LIST_PICKER_RESET_BUTTON")
        // The button is enabled only while the working selection differs from the committed one;
        // clicking it makes them equal again, which disables it.
        val hasChanges = state.preSelectedItems.value != state.selectedItems.value
        FioriTextButton(
            modifier = resetButtonModifier,
            buttonContent = FioriButtonContent(label = label),
            enabled = hasChanges,
            colors = textButtonColors(contentColor = colors.resetButtonColor),
            onClick = { UpdateSelectionCount(state) },
        )
    }
}

@Composable
fun ListPickerTopAppBarSearchAction(state: ListPickerState, colors: ListPickerColors) {
    val description = stringResource(R.string.list_picker_search)
    // The search icon is shown only when search is enabled, in multi-selection mode, while the bar
    // is collapsed; clicking it makes ListPickerDefaultLayout swap the list for the search bar.
    if (state.isSearchEnabled.value && state.isMultiSelectionModeEnabled && !state.searchBarExpanded.value) {
        val searchIconFocusRequester = remember { FocusRequester() }
        state.searchIconFocusRequester = searchIconFocusRequester
        val searchIconModifier = Modifier
            .focusRequester(searchIconFocusRequester)
            .focusProperties { RequestInitialFocus(this, state) }
        val icon = FioriIcon(resId = R.drawable.ic_list_picker_search, contentDescription = description)
        val buttonColors = FioriButtonDefaults.iconButtonColors(contentColor = colors.searchIconColor)
        FioriIconButton(
            icon = icon,
            modifier = searchIconModifier,
            onClick = { state.searchBarExpanded.value = true },
            colors = buttonColors,
        )
    }
}

@Composable
fun ListPickerTopAppBarTitle(state: ListPickerState, textStyles: ListPickerTextStyles, colors: ListPickerColors) {
    // The title's string form is shown without a fallback.
    Text(
        state.config.title.toString(),
        Modifier,
        color = colors.titleColor,
        style = textStyles.titleTextStyle,
    )
}
