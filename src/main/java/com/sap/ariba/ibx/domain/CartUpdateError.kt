/*
 * Singleton error for cart updates, with no cause, only a string resource.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object CartUpdateError : Error(
    stringResId = R.string.cart_update_error
)
