package com.sap.ariba.ibx.ui.home.model

import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.usecase.PageParams
import com.sap.ariba.ibx.domain.usecase.ProductsAmountParams
import com.sap.ariba.ibx.domain.usecase.RequisitionUseCase
import com.sap.ariba.ibx.utils.RealmObserver

/**
 * Every use case here is invoked with false as its flag argument.
 */
class HomeDataManager(
    private val repository: CatalogUseCase,
    private val predefinedPackagesUseCase: MultiSourceUseCase,
    private val requisitionsUseCase: MultiSourceUseCase,
    private val realmObserver : RealmObserver,
    private val toApproveUseCase: RequisitionUseCase
) {
    /**
     * The amount and the products are passed together as a single ProductsAmountParams.
     */
    suspend fun getRecentlyViewedItemsPreview(
        products: List<CatalogItem>,
        amount: Int
    ) =
        repository(ProductsAmountParams(amount, products), false)

    // Unwraps the payload of a successful result, failures pass through unchanged
    suspend fun getRequisitions() = requisitionsUseCase(false).map { it.items }
    /**
     * Returns the use-case result as is, without mapping to items.
     */
    suspend fun getPredefinedPackages() = predefinedPackagesUseCase(false)
    /**
     * Always uses PageParams(1), so callers cannot choose other page parameters.
     */
    suspend fun getToApproveReqList() = toApproveUseCase(PageParams(1), false)

}
