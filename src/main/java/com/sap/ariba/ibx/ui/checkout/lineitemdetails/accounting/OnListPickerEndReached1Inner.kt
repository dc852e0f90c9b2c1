/*
 * Coroutine body, launched from the end-reached handler, that only loads the field's categories,
 * apart from the item fetch.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.CustomField
import kotlinx.coroutines.CoroutineScope

internal class OnListPickerEndReached1Inner(
    private val owner: AccountingViewModel,
    private val field: CustomField
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.getCategories(field)
    }
}
