package com.sap.ariba.ibx.data.source.catalog

import kotlinx.coroutines.flow.Flow

// Turns each requested product into its own loading flow.
internal val CatalogRemoteSource.toProductFlow: suspend (IndexedProductId) -> Flow<Result<IndexedProduct>>
    get() = { request -> getProductFlow(request.productId, request.index) }
