/*
 * Loads requisition field-set metadata through another use case and turns the resulting list into
 * a RequisitionFieldsMetadata. It runs on the io dispatcher taken from the dependencies and
 * reports through the given error interceptor.
 */
package com.sap.ariba.ibx.domain.mapper

import kotlinx.coroutines.CoroutineDispatcher
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.usecase.common.ResultUseCase
import app.player.base.UseCaseDependencies
import app.errors.ErrorInterceptor

/**
 * dependencies.io must be a CoroutineDispatcher, or construction throws ClassCastException.
 */
class GetRequisitionFieldsMetadataUseCase(
    val getFieldSetMetadataUseCase: MultiSourceUseCase,
    val mapper: MultiTypeMapper,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ResultUseCase(
    dispatcher = dependencies.io as CoroutineDispatcher,
    errorInterceptor = errorInterceptor
) {

    /** The fields' metadata for a requisition of [requisitionType]: one schema serves every type. */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(requisitionType: RequisitionType?): Result<RequisitionFieldsMetadata> =
        invoke(false) as Result<RequisitionFieldsMetadata>

    /**
     * A failed Result from the field-set use case passes through unchanged. On success the list
     * goes to mapper.mapping, which must be a LambdaMapper whose map takes a single list, or the
     * cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun run(): Result<RequisitionFieldsMetadata> =
        getFieldSetMetadataUseCase(false).map { items ->
            ((mapper.mapping as LambdaMapper).map as (List<*>) -> RequisitionFieldsMetadata)
                .invoke(items as List<*>)
        }
}
