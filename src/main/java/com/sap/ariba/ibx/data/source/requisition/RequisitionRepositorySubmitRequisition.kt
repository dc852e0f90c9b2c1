/*
 * Hands the draft unchanged to submitRequisition inside withDataSource.
 */
package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft

internal suspend fun RequisitionRepository.submitRequisition(draft: RequisitionDraft) = withDataSource {
    submitRequisition(draft)
}
