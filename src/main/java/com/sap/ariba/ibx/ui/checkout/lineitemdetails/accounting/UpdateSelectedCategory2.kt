/*
 * Refetches a chooser's items after the selected category changes and replaces the list with the
 * result. A failure is logged and the picker is disabled and re-enabled, and either way the
 * loading flag ends false.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.CustomField
import kotlinx.coroutines.CoroutineScope
import log.Logger

internal class UpdateSelectedCategory2(
    private val owner: AccountingViewModel,
    private val field: CustomField
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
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
