package com.sap.ariba.ibx.data.source.catalog

import com.sap.ariba.ibx.data.dto.search.PagedSearchResult
import com.sap.ariba.ibx.domain.ProductFailedToLoad
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// The supplier id follows "$$" in the product id; the product is looked up
// in the first page of that supplier's search results.
internal fun CatalogRemoteSource.getProductFlow(productId: String, index: Int): Flow<Result<IndexedProduct>> = flow {
    val supplierId = productId.split("\$\$").getOrNull(1) ?: ""
    if (supplierId.isBlank()) {
        emit(Result.failure(ProductFailedToLoad(productId, IllegalArgumentException("Supplier id is blank"))))
        return@flow
    }
    searchProducts(supplierId, 1, 20)
        .mapCatching { result: PagedSearchResult ->
            IndexedProduct(index, result.page.items.first { item: ProductListItem -> item.id == productId })
        }
        .onSuccess { emit(Result.success(it)) }
        .onFailure { emit(Result.failure(ProductFailedToLoad(productId, it))) }
}
