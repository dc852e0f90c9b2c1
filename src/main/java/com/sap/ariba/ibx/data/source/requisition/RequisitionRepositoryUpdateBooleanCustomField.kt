package com.sap.ariba.ibx.data.source.requisition

/**
 * Takes no arguments; the inner call must also resolve inside withDataSource's scope, not to
 * itself.
 */
internal suspend fun RequisitionRepository.updateBooleanCustomField() =
    withDataSource {
        updateBooleanCustomField()
    }
