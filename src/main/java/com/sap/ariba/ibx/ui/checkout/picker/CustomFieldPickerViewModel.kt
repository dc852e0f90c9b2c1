/*
 * Loads one page of custom field choices using the current cart's requisition. Without a line row
 * number it asks the chooser use case for the field's values; with one it asks the checkout use
 * cases for that line item's values. Failures are logged, and the Result is returned unchanged.
 */
package com.sap.ariba.ibx.ui.checkout.picker

import app.action.DynatraceLogger
import app.action.FlexMasterDataFailed
import app.action.Logger2
import app.action.TextListPickerFailed
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.domain.usecase.checkout.CheckoutUseCases
import com.sap.ariba.ibx.domain.usecase.checkout.LineItemListPickerParams
import com.sap.ariba.ibx.domain.usecase.FieldPageParams
import com.sap.ariba.ibx.domain.usecase.CustomFieldChooserUseCase
import com.sap.ariba.ibx.ui.picker.PickerViewModel
import cartstate.CartLoaded
import paging.PagingParams
import javax.inject.Inject

class CustomFieldPickerViewModel @Inject internal constructor(
    private val fieldValuesUseCase: CustomFieldChooserUseCase,
    private val lineItemUseCase: CheckoutUseCases,
    private val localCartManager: LocalCartManager,
    private val logger: Logger2
) : PickerViewModel() {


    /**
     * The cast relies on the fragment supplying CustomFieldPickerPagingParams; any other type
     * throws ClassCastException.
     */
    override suspend fun loadPage(page: Int, pagingParams: PagingParams): Result<*> {
        return loadPage(pagingParams as CustomFieldPickerPagingParams)
    }

   private suspend fun loadPage(pagingParams: CustomFieldPickerPagingParams): Result<*> {
        val reqState = localCartManager.state.value as? CartLoaded
        val requisitionItem = reqState?.requisitionItem
        // When no cart is loaded, the id falls back to an empty string; only the line item request
        // uses it.
        val cartId = requisitionItem?.requisitionID ?: ""
        val fieldName = pagingParams.fieldName
        val lineItemRowNumber = pagingParams.lineItemRowNumber

        if (lineItemRowNumber == null) {
            return fieldValuesUseCase(FieldPageParams(fieldName, nextPage))
                .onFailure { error ->
                // Fields prefixed with "cus_FMD" are flex master data fields
                val actionError = if (fieldName.startsWith("cus_FMD", ignoreCase = true))
                    // For example, "CUS_FMD_Region" matches, because the prefix check ignores
                    // case.
                    FlexMasterDataFailed(error)
                else TextListPickerFailed(error)

                (logger as DynatraceLogger).log(actionError)
            }
        } else {
            return lineItemUseCase(LineItemListPickerParams(cartId, fieldName, lineItemRowNumber, nextPage))
                .onFailure { error -> (logger as DynatraceLogger).log(TextListPickerFailed(error)) }
        }
    }
}
