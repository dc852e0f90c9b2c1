/*
 * Turns the accounting fields, loading and updating flags and picker states into one
 * ScreenUiState. Each field is paired with its metadata and form input from the owning view model,
 * and the state chosen depends on the owner's edit mode, the loading flag and whether metadata has
 * loaded.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.CustomField
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import screen.ScreenUiState
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingUiData as AccountingScreenUiData
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.DisplayOnlyFieldTypes.fieldTypes as nonEditableFieldTypes
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.FieldUiData as ValidatedField
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.ListPickerUiDataState as AccountingInputUiData

internal class AccountingUiStateBuilder(private val owner: AccountingViewModel) :
    suspend (List<CustomField>, List<*>, Boolean, Boolean, Map<String, AccountingInputUiData>) -> ScreenUiState {
    override suspend fun invoke(
        fields: List<CustomField>,
        additionalFields: List<*>,
        isLoading: Boolean,
        isUpdating: Boolean,
        pickerData: Map<String, AccountingInputUiData>
    ): ScreenUiState {
        // A field set that is neither editable nor read-only always gets an empty result with
        // isUpdating false, whatever the loading flag says.
        val state = if (!owner.isEditable && !owner.isReadOnly) {
            ResultContentState(AccountingScreenUiData(false, emptyList(), emptyMap()))
        } else {
            val validatedFields = fields.map { field ->
                val displayedField = if (nonEditableFieldTypes.contains(field.type)) {
                    field.copy(isEditable = false)
                } else {
                    field
                }
                val metadata = owner.getFieldMetadata(field)
                val input = owner.findFormInput(field.key)?.second
                ValidatedField(displayedField, metadata, input)
            }
            when {
                // Loading is checked first and wins over the other cases; with metadata loaded but
                // an empty field list the screen stays idle.
                isLoading -> LoadingContentState()
                owner.accountingMetadata != null && validatedFields.isNotEmpty() ->
                    ResultContentState(AccountingScreenUiData(isUpdating, validatedFields, pickerData))
                else -> IdleState
            }
        }
        return ScreenUiState(state)
    }
}
