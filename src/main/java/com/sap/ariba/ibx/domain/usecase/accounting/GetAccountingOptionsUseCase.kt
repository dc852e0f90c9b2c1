/*
 * Loads accounting chooser data from the requisition data source: either a page of values for a
 * field search or a field's list of search scopes, depending on the variant fixed at construction.
 * Each typed invoke passes its params to the base ParamUseCase invoke and casts the Result back.
 * The variant must match the params type, because doExecute casts to the type its branch expects.
 * Both paths pick the detail or summary chooser type from the concrete params class and replace a
 * failed repository result with CustomFieldListOptionsFailed.
 */
package com.sap.ariba.ibx.domain.usecase.accounting

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.CustomFieldListOptionsFailed
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import paging.AddressListResult

class GetAccountingOptionsUseCase(
    private val repository: RequisitionDataSource,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies,
    private val variant: Int
) : ParamUseCase<Any>(
    dependencies.dispatcher,
    errorInterceptor
) {
    /** A page of chooser values (variant 0), typed. */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(params: AccountingQuery, isObserve: Boolean): Result<AddressListResult<CustomFieldPickerValue>> =
        invoke(params as Any, isObserve) as Result<AddressListResult<CustomFieldPickerValue>>

    /** A field's search categories (any other variant), typed. */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(params: AccountingNameProvider, isObserve: Boolean): Result<List<SearchScope>> =
        invoke(params as Any, isObserve) as Result<List<SearchScope>>

    // Variant 0 loads chooser values, any other variant loads search scopes
    override suspend fun doExecute(input: Any): Result<Any?> {
        return when (variant) {
            0 -> getChooserValues(input as AccountingQuery)
            else -> getSearchScopes(input as AccountingNameProvider)
        }
    }

    private suspend fun getChooserValues(input: AccountingQuery): Result<AddressListResult<CustomFieldPickerValue>> {
        // An empty requisition id, read through getSortField, returns a failure at once without
        // touching the repository.
        if(input.getSortField().isEmpty()) return Result.failure(CustomFieldListOptionsFailed)

        val requisitionId = input.getSortField()
        val localCustomFieldName = input.getSearchTerm()
        val lineItemRowNumber = input.getPage()
        val searchPhrase = input.getSortOrder()
        val category = input.getStatus()
        val offset = input.getOffset()
        val pageSize = input.pageSize
        // Offset and page size pass through unchanged. For example, DetailsSearchParams with page
        // 3 and the default size gives Pagination(3, 20).
        val pagination = Pagination(offset, pageSize)
        // Only the two concrete search params classes are mapped, and any other AccountingQuery
        // implementation throws NoWhenBranchMatchedException.
        val customFieldType = when(input) {
            is DetailsSearchParams -> {
                "accountingDetailFieldName"
            }

            is SummarySearchParams -> {
                "accountingSummaryFieldName"
            }
            else -> throw NoWhenBranchMatchedException()
        }

        val response = repository.createRequisition(
            requisitionId,
            localCustomFieldName,
            pagination,
            customFieldType,
            lineItemRowNumber,
            searchPhrase,
            category

        )

        if (response.isSuccess) {
            return response
        }
        // A failed repository result is replaced here, so its own exception does not reach the
        // caller.
        return Result.failure(CustomFieldListOptionsFailed)
    }

    private suspend fun getSearchScopes(input: AccountingNameProvider): Result<List<SearchScope>> {
        val localCustomFieldName = input.getName()
        // SummaryFieldParams and DetailsFieldParams differ only in the chooser type they send, and
        // any other AccountingNameProvider throws.
        val response = when(input) {
            is SummaryFieldParams -> {
                repository.getApprovalHistory(
                    localCustomFieldName,
                    "accountingSummaryFieldName"
                )
            }
            is DetailsFieldParams -> {
                repository.getApprovalHistory(
                    localCustomFieldName,
                    "accountingDetailFieldName"
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }


        if(response.isSuccess) {
            return response
        }
        return Result.failure(CustomFieldListOptionsFailed)
    }
}
