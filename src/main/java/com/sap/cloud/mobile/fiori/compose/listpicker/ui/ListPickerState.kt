package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.J1_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.U
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester

import app.listpicker.ListPickerData

 /**
  * Every state below is seeded once from data at construction. Assigning a new data later does not
  * update these values.
  */
 class ListPickerState(var data: ListPickerData) {
    val isPickerEnabled = mutableStateOf(value = data.enabled, policy = structuralEqualityPolicy())
    val multiSelect = mutableStateOf(value = data.isSingleSelect, policy = structuralEqualityPolicy())
    val showSearch = mutableStateOf(value = data.showExpanded, policy = structuralEqualityPolicy())
    val showHeader = mutableStateOf(value = data.showSelectorOnStart, policy = structuralEqualityPolicy())
    val showFooter = mutableStateOf(value = data.autoSaveSelection, policy = structuralEqualityPolicy())
    val showTitle = mutableStateOf(value = data.label, policy = structuralEqualityPolicy())
    val showPrompt = mutableStateOf(value = data.displayValue, policy = structuralEqualityPolicy())
    val showClearButton = mutableStateOf(value = data.hint, policy = structuralEqualityPolicy())
    val showSelectAll = mutableStateOf(value = data.exitDialogData.enabled, policy = structuralEqualityPolicy())

    //Validation data
    val hasItems = mutableStateOf(value = data.validationData.hasItems, policy = structuralEqualityPolicy())
    val hasSections = mutableStateOf(value = data.validationData.hasSections, policy = structuralEqualityPolicy())
    val hasSelection = mutableStateOf(value = data.validationData.hasSelection, policy = structuralEqualityPolicy())
    private val isSelectAllEnabled = mutableStateOf(value = data.validationData.isSelectAllEnabled, policy = structuralEqualityPolicy())
    private val isClearAllEnabled = mutableStateOf(value = data.validationData.isClearAllEnabled, policy = structuralEqualityPolicy())

    /**
     * The lateinit fields must be assigned before they are read, or an
     * UninitializedPropertyAccessException is thrown. Use the has* checks below where a field may
     * still be unset.
     */
    lateinit var bottomSheetState: J1_2
    lateinit var skipHalfExpanded: U
    lateinit var searchExpanded: U
    var searchQuery: U? = null
    var dismissRequested: U? = null
    lateinit var dialogTitle: U
    var sectionsCount: U? = null
    var selectedItemsLabel: U? = null
    lateinit var openPickerDialog: U

    lateinit var selectedSectionsDummy: U
    lateinit var searchClicked: U

    /**
     * This initializer reads isMultiSelect, so multiSelect must stay declared above this line.
     * Otherwise it would be read before it is set.
     */
    val isSearchEnabled = mutableStateOf(value = (!isMultiSelect && data.selectedSectionData.enabled), policy = structuralEqualityPolicy())
    /**
     * Depends on hasItems and isSelectAllEnabled, so those must be declared above. A false or
     * missing value for either hides the button.
     */
    val showSelectAllButton = mutableStateOf(
        value = (hasItems.value == true && isSelectAllEnabled.value == true),
        policy = structuralEqualityPolicy())
    val showClearAllButton = mutableStateOf(
        value = (hasItems.value == true && isClearAllEnabled.value == true),
        policy = structuralEqualityPolicy())
    val isReadOnly = mutableStateOf(value = data.showProgressIndicator, policy = structuralEqualityPolicy())
    /**
     * Reads showFooter, which must stay declared above.
     */
    val showNoResults = mutableStateOf(
        value = (data.footerData.enabled != true && showFooter.value == true),
        policy = structuralEqualityPolicy())
    /**
     * False when promptText is null or empty, even if showPrompt is set.
     */
    val hasSearchText = mutableStateOf(
        value = (data.footerData.showPrompt && data.footerData.promptText?.isNotEmpty() == true),
        policy = structuralEqualityPolicy())
    val showDivider = mutableStateOf(value = data.searchData.enabled, policy = structuralEqualityPolicy())
    val showLoading = mutableStateOf(value = data.resetSelectionsData.enabled, policy = structuralEqualityPolicy())
    val showError = mutableStateOf(value = data.isRequired, policy = structuralEqualityPolicy())

    lateinit var allItems: U
    lateinit var preSelectedItems: U
    lateinit var newSelectedItems: U
    lateinit var selectedItemsCount: U
    lateinit var allSections: U

    var scrollState: A0_2? = null

    // focus requesters
    lateinit var bottomSheetDragHandleFocusRequester: FocusRequester

    var headerFocusRequester: FocusRequester? = null
    var searchFocusRequester: FocusRequester? = null
    var listFocusRequester: FocusRequester? = null
    var itemFocusRequester: FocusRequester? = null
    var sectionFocusRequester: FocusRequester? = null
    var footerFocusRequester: FocusRequester? = null
    var chipFocusRequester: FocusRequester? = null
    var doneButtonFocusRequester: FocusRequester? = null
    var clearFocusRequester: FocusRequester? = null
    var selectAllFocusRequester: FocusRequester? = null
    lateinit var resetButtonFocusRequester: FocusRequester

    lateinit var topAppBarNavigationIconFocusRequester: FocusRequester

    /**
     * True unless the state holds exactly false.
     */
    val isMultiSelect: Boolean
        get() = multiSelect.value != false

    val isSearchEnabledValue: Boolean
        get() = isSearchEnabled.value != false

    /**
     * Safe to call before bottomSheetState is assigned; reading the field itself would throw.
     */
    val hasBottomSheetState: Boolean
        get() = ::bottomSheetState.isInitialized

    val hasSearchClicked: Boolean
        get() = ::searchClicked.isInitialized

    val hasTopAppBarNavigationIcon: Boolean
        get() = ::topAppBarNavigationIconFocusRequester.isInitialized
}
