package app.listpicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * label and displayValue have no defaults and must always be passed, even as null. The default
 * selectedItems keeps insertion order, but a caller may pass any Set.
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
    val searchData: AccountingSectionState = AccountingSectionState(),
    val showProgressIndicator: Boolean = false,
    val resetSelectionsData: AccountingSectionKt = AccountingSectionKt(),
    val isRequired: Boolean = false
) : Parcelable
