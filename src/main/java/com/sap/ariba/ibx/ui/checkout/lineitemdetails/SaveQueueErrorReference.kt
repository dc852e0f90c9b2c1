package com.sap.ariba.ibx.ui.checkout.lineitemdetails

/** Function reference to [CombinedLineItemDetailsViewModel.queueErrorMessage], used as the default save callback. */
internal class SaveQueueErrorReference(private val owner: CombinedLineItemDetailsViewModel) : () -> Unit {
  /**
   * Queues the error message on every call, with no check.
   */
  override fun invoke() {
    owner.queueErrorMessage()
  }
}
