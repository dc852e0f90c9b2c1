/*
 * Carries a requisition draft's header values together with its custom field payloads.
 */
package com.sap.ariba.ibx.data.dto.requisition

import com.sap.ariba.ibx.api.ariba.data.service.requisition.CustomFieldPayload

/**
 * Both dates are nullable Long values, whereas ProductLineItemDraft keeps needBy as a String.
 */
data class RequisitionDraft(
    val uniqueName: String,
    val version: Int,
    val needByDate: Long?,
    val holdTillDate: Long?,
    val deliverTo: String,
    val name: String,
    val mobileShipToBaseId: String,
    val customFieldPayloads: List<CustomFieldPayload>
)
