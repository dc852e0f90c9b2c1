/*
 * Cart snapshot carried by ResultContentState; as a data class, two instances are equal when all
 * six fields match.
 */
package com.sap.ariba.ibx.ui.cart

import app.checkout.state.CartPrice
import app.screen.ResultData

data class CartUiData(
    val cartItems: List<Any>,
    val cartSize: Int,
    val cartPrice: CartPrice,
    val isBackgroundTaskRunning: Boolean,
    val isCartUninitialized: Boolean,
    val requisitionId: String
) : ResultData
