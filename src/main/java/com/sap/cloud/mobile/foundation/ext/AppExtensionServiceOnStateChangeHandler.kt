/*
 * Defines an internal non-suspending handler that takes a Throwable and runs no statements.
 */
package com.sap.cloud.mobile.foundation.ext

internal val OnStateChange: (Throwable) -> Unit = {
}
