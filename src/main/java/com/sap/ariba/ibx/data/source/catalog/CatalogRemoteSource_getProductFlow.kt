package com.sap.ariba.ibx.data.source.catalog

import com.sap.ariba.ibx.data.dto.search.PagedSearchResult
import com.sap.ariba.ibx.domain.ProductFailedToLoad
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// The supplier id follows "$$" in the product id; the product is looked up
// in that supplier's search results, page by page up to the last.
internal fun CatalogRemoteSource.getProductFlow(productId: String, index: Int): Flow<Result<IndexedProduct>> = flow {
    val supplierId = productId.split("\$\$").getOrNull(1) ?: ""
    if (supplierId.isBlank()) {
        emit(Result.failure(ProductFailedToLoad(productId, IllegalArgumentException("Supplier id is blank"))))
        return@flow
    }
    var page = 1
    var search = searchProducts(supplierId, page, 20)
    while (search.getOrNull()?.page?.let { it.hasNextPage && it.items.none { item -> item.id == productId } } == true) {
        search = searchProducts(supplierId, ++page, 20)
    }
    search
        .mapCatching { result: PagedSearchResult ->
            IndexedProduct(index, result.page.items.first { item: ProductListItem -> item.id == productId })
        }
        .onSuccess { emit(Result.success(it)) }
        .onFailure { emit(Result.failure(ProductFailedToLoad(productId, it))) }
}
