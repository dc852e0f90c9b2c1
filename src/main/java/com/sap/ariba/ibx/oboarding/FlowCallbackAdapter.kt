/*
 * Adapts an optional no-argument callback into a three-argument flow result callback, ignoring the
 * arguments.
 */
package com.sap.ariba.ibx.oboarding

import android.content.Intent

internal class FlowCallbackAdapter(private val kind: Int, private val callback: (() -> Unit)?) : (Short, Int, Intent?) -> Unit {
  override fun invoke(action: Short, errorCode: Int, cause: Intent?) {
    when (kind) {
      // Kind 0 throws on a null callback.
      0 -> callback!!.invoke()
      else -> callback?.invoke()
    }
  }
}
