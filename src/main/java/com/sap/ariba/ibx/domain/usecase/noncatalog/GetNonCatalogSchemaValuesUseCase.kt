/*
 * Loads one page of selectable values for a non-catalog item field, sending the field's schema
 * name to the matching source lookup with the caller's search text. Calls run through the
 * ParamUseCase base, which supplies the dispatcher and error interceptor.
 */
package com.sap.ariba.ibx.domain.usecase.noncatalog

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.data.source.noncatalog.NonCatalogSource
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor

class GetNonCatalogSchemaValuesUseCase(

    private val source: NonCatalogSource,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies,

) : ParamUseCase<SchemaValuesParams>(dependencies.dispatcher, errorInterceptor) {
    override suspend fun doExecute(params: SchemaValuesParams): Result<Any?> {
        // Each lookup asks for 20 entries at the requested page; for example, page 2 gives
        // Pagination(2, 20).
        val pagination = Pagination(params.page, 20)
        return when (params.fieldName) {
            "Description.CommonCommodityCode" -> {
                source.getCommodityCodeValues(pagination, params.searchQuery)
            }
            "Supplier" -> {
                source.getSupplierValues(pagination, params.searchQuery)
            }
            "Description.UnitOfMeasure" -> {
                source.getUnitOfMeasureValues(pagination, params.searchQuery)
            }
            else -> {
                // Any other field name yields a failed Result rather than a thrown exception, and
                // names only match when their case is exact.
                Result.failure(IllegalArgumentException("Unknown field type"))
            }
        }

    }
}
