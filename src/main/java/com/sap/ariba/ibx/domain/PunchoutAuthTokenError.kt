/*
 * Singleton error for punchout auth tokens, holding only a string resource.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object PunchoutAuthTokenError : Error(
    stringResId = R.string.punch_out_auth_token_error
)
