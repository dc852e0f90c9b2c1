/*
 * Declares an internal suspending function with no parameters, no return value and no statements.
 */
package com.sap.cloud.mobile.foundation.ext

internal suspend fun updateAppConfig() {
}
