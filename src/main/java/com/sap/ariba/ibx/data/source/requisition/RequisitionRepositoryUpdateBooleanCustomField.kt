package com.sap.ariba.ibx.data.source.requisition

/**
 * Takes no arguments and forwards to the data source's refreshRequisitions.
 */
internal suspend fun RequisitionRepository.updateBooleanCustomField() =
    withDataSource {
        refreshRequisitions()
    }
