package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import app.requisition.ui.ValidatedField
import app.screen.UiState
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsArguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import paging.AddressListResult

/** The chooser's state (CategoryOptions prints itself under this name). */
typealias ChooserUiData = CategoryOptions

/** A chooser's search category. */
typealias Category = SearchScope

/** One accounting field as the section shows it: the field, its metadata and its form input. */
typealias AccountingFieldState = FieldUiData

/**
 * The field types whose metadata the form flags force-refresh: picking a chooser's value saves the
 * line item at once, so that the fields that depend on it are refreshed.
 */
internal val customFieldTypesCopyable = listOf(CustomFieldType.Chooser)

/** The options of a page. */
internal val <T> AddressListResult<T>.rows: List<T>
    get() = items

/**
 * The changed form ids narrowed to the accounting summary (mode 0) or detail (mode 1) field names,
 * through [AccountingFlowTransformer].
 */
@Suppress("UNCHECKED_CAST")
internal fun MappedFlow(source: StateFlow<Set<String>>, owner: AccountingViewModel, mode: Int): Flow<Set<String>> =
    flow { source.collect(AccountingFlowTransformer(this as FlowCollector<Any?>, owner, mode)) }

/** The line item of the cart's requisition that the screen edits (mode 2 of [AccountingFlowTransformer]). */
@Suppress("UNCHECKED_CAST")
@JvmName("MappedLineItemFlow")
internal fun MappedFlow(source: StateFlow<RequisitionItem>, owner: AccountingViewModel, mode: Int): Flow<ProductLineItem> =
    flow { source.collect(AccountingFlowTransformer(this as FlowCollector<Any?>, owner, mode)) }

/**
 * The accounting section's content, as [AccountingUiStateBuilder] builds it from the line item's accounting fields
 * with their edited values ([EditedAccountingFields]) and the list pickers' states: idle before the metadata is
 * loaded or without fields.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun AccountingViewModel.AccountingScreenContent(
    inputs: List<ValidatedField>,
    errors: List<ValidatedField>?,
    isFormChanged: Boolean,
    listPickerData: Map<String, ListPickerUiDataState>,
    arguments: LineItemDetailsArguments,
): UiState {
    val fields = EditedAccountingFields(this)(productLineItem.value, changedFormInputs.value)
    return AccountingUiStateBuilder(this)(fields, errors.orEmpty(), false, isFormChanged, listPickerData).contentState
}
