/*
 * Holds the resume state for a suspended collector call. The result and label fields live here,
 * and resuming hands control back to the collector's h.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import androidx.datastore.core.k_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of the suspending emit in the mapNotNull collector. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class MapNotNullContinuation(
    @JvmField val collector: k_2,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
  @JvmField var result: Any? = null
  @JvmField var label: Int = 0

  /**
   * Stores the result and marks label with Int.MIN_VALUE, then calls h again with a null first
   * argument and this same continuation.
   */
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return collector.h(null, this)
  }
}
