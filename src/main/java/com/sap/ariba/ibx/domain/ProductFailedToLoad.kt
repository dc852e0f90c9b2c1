/*
 * Data error pairing a product id with the throwable passed on as cause.
 */
package com.sap.ariba.ibx.domain

data class ProductFailedToLoad(
    val productId: String,
    val exception: Throwable
) : Error(cause = exception)
