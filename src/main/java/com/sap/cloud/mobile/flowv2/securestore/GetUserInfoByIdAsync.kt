/*
 * Every call to this internal suspending function throws NullPointerException.
 */
package com.sap.cloud.mobile.flowv2.securestore

internal suspend fun getUserInfoByIdAsync(): Any? = throw NullPointerException()
