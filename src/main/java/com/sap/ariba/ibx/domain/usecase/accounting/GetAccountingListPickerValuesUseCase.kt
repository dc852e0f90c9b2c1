/*
 * Fetches a page of list picker values for an accounting field: it looks up the field's metadata,
 * picks the detail or summary chooser type from it and asks the checkout use cases for the line
 * item's values. The typed invoke passes the params to the base ParamUseCase invoke and casts the
 * Result back. A failure is logged and returned as it came.
 */
package com.sap.ariba.ibx.domain.usecase.accounting

import app.action.Logger2
import app.action.TextListPickerFailed
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.dto.requisition.MetadataType
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.domain.usecase.checkout.CheckoutUseCases
import com.sap.ariba.ibx.domain.usecase.checkout.LineItemListPickerParams
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import paging.AddressListResult

internal class GetAccountingListPickerValuesUseCase(
    private val logger: Logger2,
    private val checkoutService: CheckoutUseCases,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ParamUseCase<Any>(dependencies.dispatcher, errorInterceptor) {
    /** A page of a list picker's values, typed. */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(params: ListPickerParams, isObserve: Boolean): Result<AddressListResult<CustomFieldPickerValue>> =
        invoke(params as Any, isObserve) as Result<AddressListResult<CustomFieldPickerValue>>

    override suspend fun doExecute(input: Any): Result<Any?> {
        val params = input as ListPickerParams
        return getListPickerValues(params)
    }

    private suspend fun getListPickerValues(input: ListPickerParams): Result<AddressListResult<CustomFieldPickerValue>> {
        // The first metadata entry whose fieldName matches is used. With no match the call returns
        // a NullPointerException failure and the checkout service is never called.
        val metadata = input.metadata.find { it.fieldName == input.fieldName }
            ?: return Result.failure(NullPointerException("Metadata not found for field"))

        // Only AccountingDetails metadata selects the detail chooser type, and every other
        // metadata type gets the summary one.
        val customFieldType = if (metadata.metadataType == MetadataType.AccountingDetails) {
            "accountingDetailFieldName"
        } else {
            "accountingSummaryFieldName"
        }

        val lineItemListPickerParams = LineItemListPickerParams(input.requisitionId, input.fieldName, input.lineItemRowNumber, input.pageNumber, chooserTypeName = customFieldType)
        val result = checkoutService.fetchLineItemPickerValues(lineItemListPickerParams)
        result.exceptionOrNull()?.let {
            // The failure is only logged, and the result goes back unchanged, so callers still see
            // the original exception.
            logger.log(TextListPickerFailed(it))
        }
        return result
    }
}
