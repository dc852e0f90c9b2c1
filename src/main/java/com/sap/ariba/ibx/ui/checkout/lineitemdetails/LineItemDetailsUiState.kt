package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import app.requisition.ui.ValidatedField
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.ResultData
import app.persona.UserSessionState
import com.sap.ariba.ibx.data.dto.user.UserWrapper
import app.screen.UiState
import cartstate.CartLoaded
import cartstate.CartState
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem

/** The cart's line items; none while no requisition is loaded. */
val CartState.cartItems: List<ProductLineItem>?
    get() = (this as? CartLoaded)?.requisitionItem?.productSet

/** The cart's requisition; an empty one while none is loaded. */
val CartState.item: RequisitionItem
    get() = (this as? CartLoaded)?.requisitionItem ?: RequisitionItem()

/** The signed-in user (the line item save reads the user's currency). */
val UserSessionState.current: UserWrapper
    get() = userWrapper

/** [ResultData.isBusy] as the combined screen data reads it. */
val ResultData.isBusy: Boolean
    get() = isBusy()

/** The id the line item details screen opens a line item by. */
val ProductLineItem.lineItemBaseId: String
    get() = baseId

/**
 * The line item screen's state: loading while busy or before the line item is found in the cart,
 * else the line item with its quantity state (a punch-out item's quantity is not edited here).
 */
internal fun LineItemDetailsViewModel.LineItemDetailsUiState(
    isLoading: Boolean,
    inputs: List<ValidatedField>?,
    lineItem: ProductLineItem?,
    lineItemFields: List<CustomField>?,
    customFields: List<CustomField>?
): UiState =
    if (isLoading || lineItem == null) {
        LoadingContentState()
    } else {
        ResultContentState(
            LineItemDetailsUiData(
                isFormChanged = isFormChanged.value,
                lineItem = lineItem,
                pricing = lineItem.linePricing(),
                quantityState = LineItemDetailsQuantityState(lineItem.quantity, lineItem.minimumQuantity, !lineItem.isPunchOutItem)
            )
        )
    }

/** A save of the line item's changed fields: [onSuccess] ends it, [onFailure] puts the old value back. */
data class SaveCallbacks(
    val onSuccess: () -> Unit,
    val onFailure: () -> Unit
)

/** The header stepper's typed quantity, under the line item screen's name. */
typealias SetQuantity = UpdateQuantity

/** The way from a line's field to its value picker, under the line item screen's name. */
internal typealias ToPickerAction = ActionToCustomFieldPicker

/** The line item screen's loading state: shown before its first state and while it loads, hidden once it has content. */
fun com.sap.ariba.ibx.ui.widget.LoadingView.showState(data: CombinedScreenData?) {
    visibility = if (data == null || data.state is LoadingContentState) android.view.View.VISIBLE else android.view.View.GONE
}

/** The line's own amounts: its per-unit subtotal, taxes and price times its quantity, in its currency. */
private fun ProductLineItem.linePricing(): com.sap.ariba.ibx.data.dto.requisition.Pricing {
    val units = java.math.BigDecimal.valueOf(quantity.toLong())
    return com.sap.ariba.ibx.data.dto.requisition.Pricing(subtotal * units, taxes * units, price * units, currencySymbol, true)
}
