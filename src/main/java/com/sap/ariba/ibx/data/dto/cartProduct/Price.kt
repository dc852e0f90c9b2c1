/*
 * Pairs an exact decimal amount with the currency symbol shown beside it.
 */
package com.sap.ariba.ibx.data.dto.cartProduct

import java.math.BigDecimal

data class Price(
    val price: BigDecimal,
    val currencySymbol: String
)
