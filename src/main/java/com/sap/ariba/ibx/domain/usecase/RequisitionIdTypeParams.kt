package com.sap.ariba.ibx.domain.usecase

import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType

/** The requisition [id] of the given [type]; without a type it is read as the buyer's own. */
fun RequisitionIdTypeParams(id: String, type: RequisitionType?): IdRequisitionTypeParams =
    IdRequisitionTypeParams(id, type ?: RequisitionType.BUYER)
