package listpickermodel

import app.listpicker.ExitDialogData
import app.listpicker.FooterData
import app.listpicker.ListPickerData
import app.listpicker.ResetSelectionsData
import app.listpicker.SelectedSection
import listpicker.ListPickerSearchConfig

/** How the picker lays out its selected items on top (a multi-selection picker's "selected" section). */
typealias ListPickerLayout = SelectedSection

/** Whether the picker offers a search, and how an item matches. */
typealias ListPickerSearch = ListPickerSearchConfig

/** The picker's action that clears its selection. */
typealias ListPickerSelection = ResetSelectionsData

/** The dialog the picker asks before it drops unsaved changes. */
typealias ListPickerHeader = ExitDialogData

/** The picker's footer button. */
typealias ListPickerFooter = FooterData

/**
 * The list picker's data ([ListPickerData]) from the settings of a list picker filter: the field's
 * label and shown value, its hint and picker title, and the selection it opens with.
 */
fun ListPickerSettings(
    enabled: Boolean,
    label: CharSequence?,
    displayValue: CharSequence?,
    hint: CharSequence?,
    pickerTitle: CharSequence?,
    isSingleSelect: Boolean,
    showExpanded: Boolean,
    selectedItems: Set<Int>,
    layout: ListPickerLayout,
    search: ListPickerSearch,
    selection: ListPickerSelection,
    header: ListPickerHeader,
    footer: ListPickerFooter,
    anchorButtonText: CharSequence?,
    autoSaveSelection: Boolean,
): ListPickerData = ListPickerData(
    enabled = enabled,
    label = label,
    displayValue = displayValue,
    hint = hint,
    pickerTitle = pickerTitle,
    isSingleSelect = isSingleSelect,
    showExpanded = showExpanded,
    autoSaveSelection = autoSaveSelection,
    anchorButtonText = anchorButtonText,
    selectedItems = selectedItems,
    selectedSectionData = layout,
    exitDialogData = header,
    footerData = footer,
    search = search,
    resetSelectionsData = selection,
)
