/*
 * Keeps the list picker's Compose state in one object. States built in the constructor are seeded
 * once from the ListPickerData given; lateinit and nullable holders, focus requesters among them,
 * wait for setup code to assign them. Reading a lateinit before assignment throws, so the has*
 * properties test assignment first. Swapping config replaces data but none of the seeded states,
 * and Saver keeps only data, so a restored instance is freshly seeded with no lateinit assigned.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester

import app.listpicker.ListPickerData
import app.listpicker.ListPickerItem
import app.listpicker.ListPickerSection
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import listpicker.ListPickerConfig

 /**
  * The opt-in is needed because SheetState is an experimental Material3 API.
  */
 @OptIn(ExperimentalMaterial3Api::class)
 class ListPickerState(var data: ListPickerData) {
    /**
     * Every seeded state uses structural equality, so writing a value equal to the current one
     * triggers no recomposition; each reads data only here.
     */
    val isPickerEnabled = mutableStateOf(value = data.enabled, policy = structuralEqualityPolicy())
    val multiSelect = mutableStateOf(value = !data.isSingleSelect, policy = structuralEqualityPolicy())
    val showSearch = mutableStateOf(value = data.showExpanded, policy = structuralEqualityPolicy())
    val showHeader = mutableStateOf(value = data.showSelectorOnStart, policy = structuralEqualityPolicy())
    val showFooter = mutableStateOf(value = data.autoSaveSelection, policy = structuralEqualityPolicy())
    /**
     * showTitle, showPrompt and showClearButton hold the data values themselves, not flags, and
     * share their starting values with label, value and placeholder below, though each is a
     * separate state.
     */
    val showTitle = mutableStateOf(value = data.label, policy = structuralEqualityPolicy())
    val showPrompt = mutableStateOf(value = data.displayValue, policy = structuralEqualityPolicy())
    val showClearButton = mutableStateOf(value = data.hint, policy = structuralEqualityPolicy())
    val showExitDialog = mutableStateOf(value = data.exitDialogData.showDialog, policy = structuralEqualityPolicy())

    //Validation data
    val isError = mutableStateOf(value = data.validationData.isError, policy = structuralEqualityPolicy())
    val supportingText = mutableStateOf(value = data.validationData.message, policy = structuralEqualityPolicy())
    /**
     * Private backing for showSelectAll, which returns this same object, so writes through
     * showSelectAll also change isSelectAllEnabled.
     */
    private val selectAllEnabled = mutableStateOf(value = data.selectedSectionData.isSelectAllEnabled, policy = structuralEqualityPolicy())
    /** Whether the picker offers select-all (the close action asks before dropping a changed selection then). */
    val showSelectAll: MutableState<Boolean> get() = selectAllEnabled

    lateinit var bottomSheetState: SheetState
    lateinit var skipHalfExpanded: MutableState<Boolean>
    lateinit var searchExpanded: MutableState<Boolean>
    /**
     * The nullable holders read as null until assigned, so callers handle null instead of probing.
     */
    var searchQuery: MutableState<Any?>? = null
    var dismissRequested: MutableState<Any?>? = null
    lateinit var dialogTitle: MutableState<Any?>
    var sectionsCount: MutableState<Any?>? = null
    var selectedItemsLabel: MutableState<Any?>? = null
    lateinit var openPickerDialog: MutableState<Any?>

    lateinit var selectedSectionsDummy: MutableState<Any?>
    lateinit var searchClicked: MutableState<Boolean>

    /** Whether the picker offers its search. */
    val isSearchEnabled = mutableStateOf(value = data.search.isEnabled, policy = structuralEqualityPolicy())
    val isReadOnly = mutableStateOf(value = data.showProgressIndicator, policy = structuralEqualityPolicy())
    /**
     * True only when footerData.enabled is not true and showFooter starts true; e.g. enabled null
     * with autoSaveSelection true gives true. It reads showFooter's starting value, which works
     * because showFooter is declared above; later writes to showFooter do not update it.
     */
    val showNoResults = mutableStateOf(
        value = (data.footerData.enabled != true && showFooter.value == true),
        policy = structuralEqualityPolicy())
    /**
     * True only when showPrompt is set and promptText is non-null and non-empty; an empty prompt
     * gives false.
     */
    val hasSearchText = mutableStateOf(
        value = (data.footerData.showPrompt && data.footerData.promptText?.isNotEmpty() == true),
        policy = structuralEqualityPolicy())
    /**
     * Starts from the same search flag as isSearchEnabled but as a separate state, so changing one
     * leaves the other as it was; likewise showLoading and isResetEnabled, and showError and
     * isRequired.
     */
    val showDivider = mutableStateOf(value = data.search.isEnabled, policy = structuralEqualityPolicy())
    val showLoading = mutableStateOf(value = data.resetSelectionsData.enabled, policy = structuralEqualityPolicy())
    val showError = mutableStateOf(value = data.isRequired, policy = structuralEqualityPolicy())

    lateinit var allItems: MutableState<Any?>
    lateinit var preSelectedItems: MutableState<Set<Int>>
    lateinit var newSelectedItems: MutableState<Set<Int>>
    lateinit var selectedItemsCount: MutableState<Int>
    lateinit var allSections: MutableState<Any?>

    var scrollState: LazyListState? = null

    // focus requesters
    lateinit var bottomSheetDragHandleFocusRequester: FocusRequester

    var headerFocusRequester: FocusRequester? = null
    var searchFocusRequester: FocusRequester? = null
    lateinit var listFocusRequester: FocusRequester
    var itemFocusRequester: FocusRequester? = null
    var sectionFocusRequester: FocusRequester? = null
    lateinit var footerFocusRequester: FocusRequester
    var chipFocusRequester: FocusRequester? = null
    var doneButtonFocusRequester: FocusRequester? = null
    var clearFocusRequester: FocusRequester? = null
    var selectAllFocusRequester: FocusRequester? = null
    lateinit var resetButtonFocusRequester: FocusRequester

    lateinit var topAppBarNavigationIconFocusRequester: FocusRequester

    /**
     * Returns the multiSelect object itself, so writes through either name are the same write.
     */
    val isMultiSelect: MutableState<Boolean>
        get() = multiSelect

    /**
     * True unless the state holds false; it reads the current value, not the one seeded from data.
     */
    val isSearchEnabledValue: Boolean
        get() = isSearchEnabled.value != false

    val hasBottomSheetState: Boolean
        get() = ::bottomSheetState.isInitialized

    /** The same check in the call form some pieces use. */
    fun hasBottomSheetState(): Boolean = ::bottomSheetState.isInitialized

    val hasSearchClicked: Boolean
        get() = ::searchClicked.isInitialized

    val hasTopAppBarNavigationIcon: Boolean
        get() = ::topAppBarNavigationIconFocusRequester.isInitialized

    /** The picker's configuration; the data it was built from. */
    var config: ListPickerConfig
        get() = data
        set(value) {
            // Only data changes here; states seeded in the constructor keep the old values, though
            // Saver will now save the new data.
            data = value
        }

    // What the picker's label-and-value field shows.
    val isEnabled: MutableState<Boolean> get() = isPickerEnabled
    val label = mutableStateOf(value = data.label, policy = structuralEqualityPolicy())
    val value = mutableStateOf(value = data.displayValue, policy = structuralEqualityPolicy())
    val placeholder = mutableStateOf(value = data.hint, policy = structuralEqualityPolicy())
    val valueIcon = mutableStateOf<FioriIcon?>(value = null, policy = structuralEqualityPolicy())
    val isRequired = mutableStateOf(value = data.isRequired, policy = structuralEqualityPolicy())
    /**
     * showValue needs only a non-null displayValue while isFilled also needs it non-empty: an
     * empty string gives true and false.
     */
    val showValue = mutableStateOf(value = data.displayValue != null, policy = structuralEqualityPolicy())
    val isFilled = mutableStateOf(value = !data.displayValue.isNullOrEmpty(), policy = structuralEqualityPolicy())
    val isResetEnabled = mutableStateOf(value = data.resetSelectionsData.enabled, policy = structuralEqualityPolicy())
    val skipPartiallyExpanded = mutableStateOf(value = data.showExpanded, policy = structuralEqualityPolicy())

    // The picker's working state, set up by ListPickerInitializeState.
    lateinit var items: MutableState<List<ListPickerItem>>
    lateinit var sections: MutableState<List<ListPickerSection>>
    lateinit var selectedItems: MutableState<Set<Int>>
    lateinit var pickerVisible: MutableState<Boolean>
    lateinit var displayExitDialog: MutableState<Boolean>
    lateinit var searchFocused: MutableState<Boolean>
    lateinit var searchBarExpanded: MutableState<Boolean>
    lateinit var multiSelectionEnabled: MutableState<Boolean>
    lateinit var fabVisible: MutableState<Boolean>
    lateinit var listPickerStateInitialized: MutableState<Boolean>
    lateinit var lazyListState: MutableState<LazyListState>
    /**
     * Typed as read-only State, so code holding this field can read the flag but not write it.
     */
    lateinit var isSelectedSectionNotVisible: State<Boolean>

    /**
     * Of these, only the drag handle, deselect-all, select-all and section header button
     * requesters have has* checks; the rest must be known assigned before use.
     */
    lateinit var dragHandleFocusRequester: FocusRequester
    lateinit var fabFocusRequester: FocusRequester
    lateinit var deselectAllSectionHeaderFocusRequester: FocusRequester
    lateinit var selectAllSectionHeaderFocusRequester: FocusRequester
    lateinit var searchBarFocusRequester: FocusRequester
    lateinit var searchCloseIconFocusRequester: FocusRequester
    lateinit var searchClearQueryIconFocusRequester: FocusRequester
    lateinit var sectionHeaderButtonFocusRequester: FocusRequester
    lateinit var navigationIconFocusRequester: FocusRequester
    lateinit var searchIconFocusRequester: FocusRequester

    /** The search bar's text field, under the name the search pieces use. */
    val searchBarTextFieldFocusRequester: FocusRequester get() = searchBarFocusRequester

    /** Multi-selection, as the picker was set up; before that, as configured. */
    val isMultiSelectionModeEnabled: Boolean
        get() = if (::multiSelectionEnabled.isInitialized) multiSelectionEnabled.value else multiSelect.value

    /**
     * Negates isMultiSelectionModeEnabled: before setup, data with isSingleSelect true gives true
     * here; once multiSelectionEnabled is assigned, its current value decides.
     */
    val isSingleSelectionMode: Boolean get() = !isMultiSelectionModeEnabled

    val isSelectAllEnabled: Boolean get() = selectAllEnabled.value

    /** The picker is shown as a bottom sheet once it has a sheet state. */
    val isBottomSheet: Boolean get() = hasBottomSheetState

    /**
     * Each has* property is true once its lateinit is assigned and, since a lateinit cannot be
     * unassigned, stays true for this instance.
     */
    val hasListPickerStateInitialized: Boolean get() = ::listPickerStateInitialized.isInitialized
    val hasSelectedItems: Boolean get() = ::selectedItems.isInitialized
    val hasPreSelectedItems: Boolean get() = ::preSelectedItems.isInitialized
    val hasSelectedItemsCount: Boolean get() = ::selectedItemsCount.isInitialized
    val hasPickerVisible: Boolean get() = ::pickerVisible.isInitialized
    val hasDisplayExitDialog: Boolean get() = ::displayExitDialog.isInitialized
    val hasSearchBarExpanded: Boolean get() = ::searchBarExpanded.isInitialized
    val hasFabVisible: Boolean get() = ::fabVisible.isInitialized
    val hasLazyListState: Boolean get() = ::lazyListState.isInitialized
    val hasSelectedSectionVisibility: Boolean get() = ::isSelectedSectionNotVisible.isInitialized
    val hasDragHandleFocusRequester: Boolean get() = ::dragHandleFocusRequester.isInitialized
    val hasFooterFocusRequester: Boolean get() = ::footerFocusRequester.isInitialized
    val hasListFocusRequester: Boolean get() = ::listFocusRequester.isInitialized
    val hasDeselectAllSectionHeaderFocusRequester: Boolean
        get() = ::deselectAllSectionHeaderFocusRequester.isInitialized
    val hasSelectAllSectionHeaderFocusRequester: Boolean
        get() = ::selectAllSectionHeaderFocusRequester.isInitialized
    val hasSectionHeaderButtonFocusRequester: Boolean get() = ::sectionHeaderButtonFocusRequester.isInitialized

    /**
     * Any change made to a seeded state after construction, such as isError, is lost on restore;
     * ListPickerData must be a type the saveable registry can store.
     */
    companion object {
        /** Saves the picker's configuration; the working state is set up again from it. */
        val Saver: Saver<ListPickerState, ListPickerData> = Saver(save = { it.data }, restore = { ListPickerState(it) })
    }
}
