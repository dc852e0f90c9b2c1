/*
 * Singleton error for rejection failures, holding only a string resource message.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object RejectError : Error(
    stringResId = R.string.submit_requisition_approve_error
)
