/*
 * Singleton error for a requisition that cannot be updated, with a resource message.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object RequisitionCannotBeUpdatedError : Error(
    stringResId = R.string.error_message_requisition_cannot_be_updated,
)
