/*
 * Returns the repository's search history from run with no parameters, handing the dispatcher from
 * the dependencies and the error interceptor to ResultUseCase.
 */
package com.sap.ariba.ibx.domain.usecase.catalog.search

import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.catalog.CatalogRepository
import com.sap.ariba.ibx.domain.usecase.common.ResultUseCase

class GetSearchHistoryUseCase(
    val source: CatalogRepository,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ResultUseCase(dependencies.dispatcher, errorInterceptor) {

    override suspend fun run() = source.getSearchHistory()
}
