/*
 * Runs one of three loads that take no parameters: a first page of requisitions, field set
 * metadata from a secure store, or predefined catalog packages. Which load runs is fixed by the
 * constructor that built the object. Each constructor stores its source as an untyped dependency
 * together with a variant number, and run casts the dependency back according to that number. Each
 * branch maps its failures to its own domain error.
 */
package com.sap.ariba.ibx.domain.usecase

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.catalog.CatalogRepository
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.PredefinedPackageError
import com.sap.ariba.ibx.domain.RequisitionCannotBeViewedError
import com.sap.ariba.ibx.domain.usecase.common.ResultUseCase
import com.sap.ariba.ibx.domain.usecase.securestore.SchemaKeyParams
import com.sap.ariba.ibx.domain.usecase.securestore.SecureStoreAccessUseCase
import app.errors.ErrorInterceptor
import com.sap.ariba.ibx.R

class MultiSourceUseCase : ResultUseCase {
  /**
   * run casts this back according to variant, so the two fields must always be set together.
   */
  private val dependency: kotlin.Any
  // 0: requisitions, 1: field set metadata, 2: predefined packages
  private val variant: kotlin.Int
  
  constructor(source: CatalogRepository, errorInterceptor: ErrorInterceptor, dependencies: UseCaseDependencies) : super(dependencies.dispatcher, errorInterceptor) {
    variant = 2
    dependency = source
  }
  
  constructor(source: SecureStoreAccessUseCase, errorInterceptor: ErrorInterceptor, dependencies: UseCaseDependencies) : super(dependencies.dispatcher, errorInterceptor) {
    variant = 1
    dependency = source
  }
  
  constructor(dependencies: UseCaseDependencies, repository: RequisitionDataSource, errorInterceptor: ErrorInterceptor) : super(dependencies.dispatcher, errorInterceptor) {
    variant = 0
    dependency = repository
  }
  
  override suspend fun run(): kotlin.Result<kotlin.Any?> {
    return when (variant) {
      0 -> {
        // Requests page 1 with 20 items. Any failure is wrapped together with the string resource
        // for requisitions that cannot be loaded.
        val result = (dependency as RequisitionDataSource).loadPage(1, 20)
        val error = result.exceptionOrNull()
        if (error == null) result else kotlin.Result.failure(RequisitionCannotBeViewedError(error, R.string.requisitions_cannot_be_loaded))
      }
      1    -> {
        val result = (dependency as SecureStoreAccessUseCase).invoke(SchemaKeyParams(), false)
        val error = result.exceptionOrNull()
        if (error == null) {
          // A successful null result becomes an IllegalArgumentException. A non-null value that is
          // not a List would throw ClassCastException here.
          val metadata = result.getOrNull() as kotlin.collections.List<*>?
          if (metadata == null) {
            kotlin.Result.failure(IllegalArgumentException("SecureStore returned null for Metadata"))
          } else {
            kotlin.Result.success(metadata)
          }
        } else {
          kotlin.Result.failure(error)
        }
      }
      else -> {
        val result = (dependency as CatalogRepository).getPredefinedPackages()
        // The original failure is dropped and replaced by PredefinedPackageError.
        if (result.exceptionOrNull() == null) result else kotlin.Result.failure(PredefinedPackageError)
      }
    }
  }
}
