/*
 * Rebuilds a line item's accounting fields so that each key in the edited set carries the value of
 * its form input. Other fields, and edited fields without an input, are returned unchanged.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem

internal class EditedAccountingFields(private val owner: AccountingViewModel) :
    suspend (ProductLineItem, Set<String>) -> List<CustomField> {
    override suspend fun invoke(item: ProductLineItem, editedKeys: Set<String>): List<CustomField> =
        item.accountingFields.map { field ->
            val input = owner.findFormInput(field.key)?.second
            // Edited fields show the value currently held by their form input
            if (editedKeys.contains(field.key) && input != null) {
                // A null current value becomes an empty string, so a cleared input yields ""
                // instead of the old value.
                field.copy(value = input.currentValue?.toString() ?: "")
            } else {
                field
            }
        }
}
