/*
 * Bundles a list picker's whole configuration into one Parcelable value, nesting the exit dialog,
 * footer, validation, search and reset settings, each defaulting to its own default instance.
 */
package app.listpicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import listpicker.ListPickerSearchConfig

/**
 * Only label and displayValue lack defaults and must be passed; selectedItems defaults to an empty
 * LinkedHashSet, which keeps ids in insertion order.
 */
@Parcelize
data class ListPickerData(
    val enabled: Boolean = true,
    val label: CharSequence?,
    val displayValue: CharSequence?,
    val hint: CharSequence? = null,
    val pickerTitle: CharSequence? = null,
    val isSingleSelect: Boolean = false,
    val showExpanded: Boolean = false,
    val showSelectorOnStart: Boolean = true,
    val autoSaveSelection: Boolean = false,
    val anchorButtonText: CharSequence? = null,
    val selectedItems: Set<Int> = LinkedHashSet(),
    val selectedSectionData: SelectedSection = SelectedSection(),
    val exitDialogData: ExitDialogData = ExitDialogData(),
    val footerData: FooterData = FooterData(),
    val validationData: ValidationData = ValidationData(),
    val search: ListPickerSearchConfig = ListPickerSearchConfig(),
    val showProgressIndicator: Boolean = false,
    val resetSelectionsData: ResetSelectionsData = ResetSelectionsData(),
    val isRequired: Boolean = false
) : Parcelable {
    /** The picker's title. */
    val title: CharSequence? get() = pickerTitle

    /** The ids selected when the picker opens. */
    val initialSelection: Set<Int> get() = selectedItems

    /**
     * Alias that returns exitDialogData unchanged.
     */
    val exitDialog: ExitDialogData get() = exitDialogData

    /**
     * Alias that returns resetSelectionsData unchanged.
     */
    val reset: ResetSelectionsData get() = resetSelectionsData
}
