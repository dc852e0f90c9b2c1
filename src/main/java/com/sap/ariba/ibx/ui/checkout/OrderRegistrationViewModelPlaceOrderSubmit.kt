/*
 * Submits the draft. On success it classifies the cart's products and emits a sent-success event
 * with the returned id; on failure it records and logs the error. isPending is reset after either
 * outcome.
 */
package com.sap.ariba.ibx.ui.checkout

import app.action.SubmitRequisitionFailed
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.domain.usecase.cart.SubmitCartParams

suspend fun OrderRegistrationViewModel.placeOrderSubmit(
    requisitionDraft: RequisitionDraft,
    requisitionItem: RequisitionItem
) {
    cartSummaryUseCase.execute(
        params = SubmitCartParams(requisitionDraft),
        refresh = false
    ).onSuccess { id ->
        val hasNoncatalogItem = requisitionItem.productSet.any { it.isNonCatalog }
        val hasCatalogItem = requisitionItem.productSet.any { !it.isNonCatalog }
        // For example, one catalog and one non-catalog product give HYBRID_ITEMS, and an empty
        // product set falls through to NON_CATALOG_ITEMS.
        val type = when {
            hasCatalogItem && hasNoncatalogItem -> CartItemsType.HYBRID_ITEMS
            hasCatalogItem -> CartItemsType.CATALOG_ITEMS
            else -> CartItemsType.NON_CATALOG_ITEMS
        }
        // Set before the success event is emitted, so the flag is already true when the event goes
        // out.
        isRequisitionSubmitted.value = true
        submitResultEvents.emit(
            RequisitionSentSuccess(requisitionId = id as String, cartItemsType = type)
        )
    }.onFailure { exception ->
        setError(exception)
        logger.log(SubmitRequisitionFailed(exception))
    }
    isPending.value = false
}
