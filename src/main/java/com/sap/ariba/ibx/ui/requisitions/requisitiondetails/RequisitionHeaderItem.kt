/*
 * Lazy-list item that draws the requisition details header. It reads the requisition from the UI
 * state and resolves its status label and color type. It then passes the name, status, total
 * price, googleMapDisable and the display forms of the create and update dates to
 * RequisitionDetailsHeader.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.android.gms.internal.mlkit_vision_common.DateTexts
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.compose.RequisitionDetailsHeader
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusType
import headermodel.ObjectHeaderStatus as HeaderStatus

internal class RequisitionHeaderItem(
    private val state: RequisitionDetailsUiData,
    private val fragment: RequisitionDetailsFragment, private val googleMapDisable: String
)
{
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val requisition = state.requisition
        val name = requisition.name
        val statusText = stringResource(requisition.status.resourceId)
        val statusTypeMapper = fragment.statusTypeMapper
        // Approved and denied get their own header colors, every other status is neutral.
        val statusType = when (requisition.status) {
            RequisitionStatus.APPROVED -> FioriObjectHeaderStatusType.Positive
            RequisitionStatus.DENIED -> FioriObjectHeaderStatusType.Negative
            // Every status is listed by name with no else branch, so a new RequisitionStatus value
            // makes this when expression fail to compile until it is mapped.
            RequisitionStatus.COMPOSING,
            RequisitionStatus.SUBMITTED,
            RequisitionStatus.ORDERING,
            RequisitionStatus.ORDERED,
            RequisitionStatus.RECEIVING,
            RequisitionStatus.RECEIVED,
            RequisitionStatus.INVOICING,
            RequisitionStatus.INVOICED,
            RequisitionStatus.UNKNOWN -> FioriObjectHeaderStatusType.Neutral
        }
        // The header status is built with null as its second argument, the price pairs the pricing
        // total with its currency symbol, and both dates go through DateTexts.toDisplayDate before
        // they are shown.
        RequisitionDetailsHeader(
            name,
            HeaderStatus(statusText, null, statusType),
            Price(
                requisition.pricing.total,
                requisition.pricing.currencySymbol
            ),
            googleMapDisable,
            DateTexts.toDisplayDate(requisition.createDate),
            DateTexts.toDisplayDate(requisition.timeUpdated)
        )
    }
}
