/*
 * Singleton error for an empty cart, holding only a string resource.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object CartEmptyError : Error(
    stringResId = R.string.cart_is_empty_error
)
