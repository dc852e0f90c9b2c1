/*
 * Initialises the accounting screen. It loads the metadata, seeds one picker state per accounting
 * field of the current line item keyed by field key, and then hides the loading indicator.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import kotlinx.coroutines.CoroutineScope

internal class InitViewModel1(private val owner: AccountingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Metadata is loaded first; AccountingUiStateBuilder shows IdleState while accountingMetadata is null.
        owner.accountingMetadata = owner.getAccountingMetadata()
        // Chooser fields wrap the picker in ChooserUiData with an empty search term, no categories
        // and no selected category; every other type gets a plain ListPickerUiData. Both start
        // from the field's current value and no items, and with duplicate keys the later field
        // wins.
        owner.listPickerUiData.value = owner.productLineItem.value.accountingFields.associate { field ->
            field.key to when (field.type) {
                CustomFieldType.Chooser -> ChooserUiData(
                    "",
                    emptyList(),
                    null,
                    ListPickerUiData(CustomFieldPickerValue(field.baseId, field.value), emptyList(), true, false)
                )
                else -> ListPickerUiData(CustomFieldPickerValue(field.baseId, field.value), emptyList(), true, false)
            }
        }.toMutableMap()
        owner.hideLoading()
    }
}
