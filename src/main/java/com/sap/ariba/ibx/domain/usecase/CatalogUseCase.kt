/*
 * Routes one catalog request to the matching CatalogRepository call and passes along the fields of
 * a typed params object. The request is chosen at construction by an integer variant. doExecute
 * casts the untyped params to the class that the variant expects, so each caller must pair its
 * variant with the right params type.
 */
package com.sap.ariba.ibx.domain.usecase

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.catalog.CatalogRepository
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor

class CatalogUseCase(
  private val source: CatalogRepository,
  errorInterceptor: ErrorInterceptor,
  dependencies: UseCaseDependencies,
  private val variant: Int
) : ParamUseCase<Any?>(dependencies.dispatcher, errorInterceptor) {
  override suspend fun doExecute(params: Any?): kotlin.Result<Any?> {
    return when (variant) {
      // A params object of the wrong class throws ClassCastException here. Any variant other than
      // 0 to 3 falls through to the recently viewed preview.
      0 -> getARModel(params as ARModelParams)
      1 -> getMultipleProducts(params as IdsParams)
      2 -> getPredefinedPackageContent(params as IdParams)
      3 -> getProduct(params as StringIdParams)
      else -> getRecentlyViewedPreview(params as ProductsAmountParams)
    }
  }

  suspend fun getARModel(params: ARModelParams) = source.getArModel(params.arModelUrl, params.file)

  suspend fun getMultipleProducts(params: IdsParams) = source.getMultipleProducts(params.ids)

  suspend fun getPredefinedPackageContent(params: IdParams) =
    source.getPredefinedPackageContent(params.id)

  suspend fun getProduct(params: StringIdParams) = source.getProduct(params.id)

  suspend fun getRecentlyViewedPreview(params: ProductsAmountParams) =
    source.getRecentProducts(params.listOfProducts, params.amount)
}
