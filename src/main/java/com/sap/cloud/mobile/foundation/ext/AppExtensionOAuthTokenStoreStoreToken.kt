/*
 * Defines an internal suspending lambda with a CoroutineScope receiver and an empty body.
 */
package com.sap.cloud.mobile.foundation.ext

import kotlinx.coroutines.CoroutineScope

internal val storeTokenBlock: suspend CoroutineScope.() -> Unit = {
}
