/*
 * Singleton error for an updated requisition that cannot be viewed, with a string resource.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object UpdatedRequisitionCannotBeViewedError : Error(
    stringResId = R.string.error_message_updated_requisition_cannot_be_viewed,
)
