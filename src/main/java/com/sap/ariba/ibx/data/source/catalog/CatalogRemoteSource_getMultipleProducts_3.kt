package com.sap.ariba.ibx.data.source.catalog

import kotlinx.coroutines.flow.Flow

// Turns each requested product into its own loading flow.
internal val CatalogRemoteSource.toProductFlow: suspend (IndexedId) -> Flow<Result<IndexedProduct>>
    get() = { request -> getProductFlow(request.id, request.index) }
