/*
 * Declares one suspend function that throws a NullPointerException whenever it is called.
 */
package com.sap.cloud.mobile.foundation.authentication

internal suspend fun samlInterceptorPerformFlow2() {
    throw NullPointerException()
}
