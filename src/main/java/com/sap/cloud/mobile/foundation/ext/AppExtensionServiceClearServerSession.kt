/*
 * Defines a suspending CoroutineScope block that reads SystemClock's elapsed realtime since boot.
 */
package com.sap.cloud.mobile.foundation.ext

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope

internal val clearServerSessionBlock: suspend CoroutineScope.() -> Unit = {
  SystemClock.elapsedRealtime()
}
