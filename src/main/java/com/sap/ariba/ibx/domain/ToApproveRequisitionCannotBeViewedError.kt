/*
 * Data error holding the failing page number and a required cause, which overrides Throwable's
 * cause, plus a fixed message resource.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data class ToApproveRequisitionCannotBeViewedError(
    val pageNumber: Int,
    override val cause: Throwable
) : Error(
    cause = cause,
    stringResId = R.string.error_to_approve_requisition_cannot_be_displayed
)
