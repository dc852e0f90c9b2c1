/*
 * Passes the draft and its field name set to saveDraft inside withDataSource.
 */
package com.sap.ariba.ibx.data.source.requisition

import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft

internal suspend fun RequisitionRepository.updateRequisition(
    draft: RequisitionDraft,
    fieldNames: Set<String>
) =
    withDataSource { saveDraft(draft, fieldNames) }
