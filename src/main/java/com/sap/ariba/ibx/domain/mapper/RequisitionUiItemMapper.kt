package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.ui.requisitions.ApprovedStatus
import com.sap.ariba.ibx.ui.requisitions.DeniedStatus
import com.sap.ariba.ibx.ui.requisitions.NeutralStatus
import com.sap.ariba.ibx.ui.requisitions.RequisitionStatusUi

class RequisitionUiItemMapper: Mapper<Any, Any> {

    override fun map(serviceItem: Any): Any {
        return toUiItem(serviceItem as RequisitionListItem)
    }

    /**
     * Only APPROVED and DENIED get their own style. Every other status is neutral and keeps its
     * own label resource. The when has no else, so a new RequisitionStatus will not compile until
     * it is mapped here.
     */
    fun toUiItem(from: RequisitionListItem): RequisitionStatusUi {
        return when (from.status) {
            RequisitionStatus.COMPOSING,
            RequisitionStatus.SUBMITTED,
            RequisitionStatus.ORDERING,
            RequisitionStatus.ORDERED,
            RequisitionStatus.RECEIVING,
            RequisitionStatus.RECEIVED,
            RequisitionStatus.INVOICING,
            RequisitionStatus.INVOICED,
            RequisitionStatus.UNKNOWN -> NeutralStatus(from.status.resourceId)
            RequisitionStatus.APPROVED -> ApprovedStatus.approved
            RequisitionStatus.DENIED -> DeniedStatus.denied
        }
    }
}
