package com.sap.ariba.ibx.domain.usecase

/**
 * Keeps products that loaded apart from the ones that failed, each with its exception.
 */
data class GetMultipleProductsResult(
    val products: List<Product>,
    val errors: List<ProductWithException>
)
