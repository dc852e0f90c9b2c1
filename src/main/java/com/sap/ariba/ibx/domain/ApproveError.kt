/*
 * Singleton error for approval failures, holding only a string resource message.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object ApproveError : Error(
    stringResId = R.string.submit_requisition_approve_error
)
