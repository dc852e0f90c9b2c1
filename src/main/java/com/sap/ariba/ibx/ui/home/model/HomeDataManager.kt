/*
 * Gives the home screen suspend getters that each call one use case and cast its untyped success
 * value to the type callers expect. Failures pass through Result.map unchanged. A success of the
 * wrong type throws ClassCastException out of the call, because map does not catch exceptions.
 * Every call passes false as the last use case argument. The casts are unchecked, so the whole
 * class suppresses that warning.
 */
package com.sap.ariba.ibx.ui.home.model

import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import com.sap.ariba.ibx.domain.usecase.GetMultipleProductsResult
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.usecase.PageParams
import com.sap.ariba.ibx.domain.usecase.ProductsAmountParams
import com.sap.ariba.ibx.domain.usecase.RequisitionUseCase
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import com.sap.ariba.ibx.utils.RealmObserver
import paging.AddressListResult

@Suppress("UNCHECKED_CAST")
class HomeDataManager(
    private val repository: CatalogUseCase,
    private val predefinedPackagesUseCase: MultiSourceUseCase,
    private val requisitionsUseCase: MultiSourceUseCase,
    val realmObserver : RealmObserver,
    private val toApproveUseCase: RequisitionUseCase
) {
    /**
     * The products and the amount are passed together as a single ProductsAmountParams.
     */
    suspend fun getRecentlyViewedItemsPreview(
        products: List<ProductListItem>,
        amount: Int
    ): Result<GetMultipleProductsResult> =
        repository(ProductsAmountParams(products, amount), false).map { it as GetMultipleProductsResult }

    // Unwraps the payload of a successful result, failures pass through unchanged
    suspend fun getRequisitions(): Result<List<RequisitionListItem>> =
        requisitionsUseCase(false).map { (it as AddressListResult<RequisitionListItem>).items }
    /**
     * Only the List itself is checked at runtime; element types are erased, so a wrong element
     * type fails later, when an element is read.
     */
    suspend fun getPredefinedPackages(): Result<List<PredefinedPackage>> =
        predefinedPackagesUseCase(false).map { it as List<PredefinedPackage> }
    /**
     * Requests page 1 only and keeps the whole page wrapper, whereas getRequisitions returns just
     * its items.
     */
    suspend fun getToApproveReqList(): Result<AddressListResult<RequisitionItem>> =
        toApproveUseCase(PageParams(1), false).map { it as AddressListResult<RequisitionItem> }

}
