package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusType

class RequisitionStatusMapper: Mapper<Any, Any> {

    /**
     * Uses the same grouping as RequisitionUiItemMapper: APPROVED is Positive, DENIED is Negative,
     * and everything else is Neutral. Any input that is not a RequisitionStatus throws
     * ClassCastException.
     */
    override fun map(from: Any): Any {
        val status = from as RequisitionStatus
        return when (status) {
            RequisitionStatus.COMPOSING,
            RequisitionStatus.SUBMITTED,
            RequisitionStatus.ORDERING,
            RequisitionStatus.ORDERED,
            RequisitionStatus.RECEIVING,
            RequisitionStatus.RECEIVED,
            RequisitionStatus.INVOICING,
            RequisitionStatus.INVOICED,
            RequisitionStatus.UNKNOWN -> FioriObjectHeaderStatusType.Neutral
            RequisitionStatus.APPROVED -> FioriObjectHeaderStatusType.Positive
            RequisitionStatus.DENIED -> FioriObjectHeaderStatusType.Negative
        }
    }
}
