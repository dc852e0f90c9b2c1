/*
 * Singleton error for a missing punchout URL, holding only a string resource.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object PunchoutUrlNotFoundError : Error(
    stringResId = R.string.punch_out_url_not_found_error
)
