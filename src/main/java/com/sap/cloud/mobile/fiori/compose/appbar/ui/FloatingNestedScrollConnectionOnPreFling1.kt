// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.fiori.compose.appbar.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

@pc.c_2(
    c = "com.sap.cloud.mobile.fiori.compose.appbar.ui.FloatingNestedScrollConnection",
    f = "FioriScrollStrategy.kt",
    l = [310],
    m = "onPreFling-QWom1Mo",
)
/**
 * Continuation object for connection.p0; ContinuationImpl delivers the final outcome to
 * completion.
 */
internal class FloatingNestedScrollConnectionOnPreFling1(
    val connection: FloatingNestedScrollConnection,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
  var savedConnection: FloatingNestedScrollConnection? = null

  var available_: Long = 0L

  /**
   * Holds the last result passed to invokeSuspend and starts as success(null).
   */
  var result: Result<Any?> = Result.success(null)

  var label: Int = 0

  /**
   * Stores the resumed result and sets the sign bit of label, so label 1 becomes -2147483647. It
   * then re-enters p0 with this object as its continuation.
   */
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return connection.p0(0L, this)
  }
}
