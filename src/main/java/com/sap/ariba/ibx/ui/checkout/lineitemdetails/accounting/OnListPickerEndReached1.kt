/*
 * Loads the next page of items when a picker is scrolled to its end and appends them to the items
 * already shown, dropping duplicates by id. On failure it logs the error and toggles the picker
 * off and on, and the loading flag is cleared in both cases.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.Logger

internal class OnListPickerEndReached1(
    private val owner: AccountingViewModel,
    private val field: CustomField
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = owner.listPickerUiData.value[field.key]
        // Only chooser fields with no categories yet start the category load; plain pickers skip
        // it.
        if (state is ChooserUiData && state.categories.isEmpty()) {
            // Categories are loaded separately while the next items are fetched; on the view model's own (main) thread, as
            // both write the picker's state.
            owner.viewModelScope.launch(block = OnListPickerEndReached1Inner(owner, field))
        }
        owner.listPickerItemProducer(field)
            .onSuccess { options ->
                val listItems = ArrayList(owner.getListPickerUiData(field).getOptions().plus(options).distinctBy { item ->
                    item.id
                })
                owner.updateListPickerUiData(field, AddListPickerItems1(listItems), AddListPickerItems2(listItems))
            }
            .onFailure {
                Logger.error(it)
                // Disabling and then re-enabling writes two state updates and leaves the picker
                // openable.
                owner.setListPickerEnabled(field, false)
                owner.setListPickerEnabled(field, true)
            }
        owner.showListPickerLoading(field, false)
    }
}
