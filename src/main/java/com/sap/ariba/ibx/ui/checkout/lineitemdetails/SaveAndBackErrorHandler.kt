/*
 * Handles save failures. Only UpdatedRequisitionCannotBeViewedError queues the owner's error
 * message, and any other throwable is dropped.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import com.sap.ariba.ibx.domain.UpdatedRequisitionCannotBeViewedError

internal class SaveAndBackErrorHandler(private val owner: CombinedLineItemDetailsViewModel) :
    (Throwable) -> Unit {
  override fun invoke(exception: Throwable) {
    if (exception == UpdatedRequisitionCannotBeViewedError) {
      owner.queueErrorMessage()
    }
  }
}
