/*
 * Refetches a chooser's items after a search change and replaces the list instead of appending to
 * it. If the captured state has no categories, it first waits for them to load, unlike the
 * end-reached handler, which launches that load separately.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.CustomField
import kotlinx.coroutines.CoroutineScope
import log.Logger

internal class UpdateSearchTerm2(
    private val state: ChooserUiData,
    private val owner: AccountingViewModel,
    private val field: CustomField
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is the snapshot given at construction, so categories loaded since then are not
        // seen here.
        if (state.categories.isEmpty()) owner.getCategories(field)
        owner.listPickerItemProducer(field)
            .onSuccess { options ->
                owner.updateListPickerUiData(field, SetListPickerItems1(options), SetListPickerItems2(options))
            }
            .onFailure {
                Logger.error(it)
                owner.setListPickerEnabled(field, false)
                owner.setListPickerEnabled(field, true)
            }
        owner.showListPickerLoading(field, false)
    }
}
