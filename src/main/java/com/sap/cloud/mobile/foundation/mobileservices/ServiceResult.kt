package com.sap.cloud.mobile.foundation.mobileservices

/** The outcome of a mobile services call: a [SuccessResult] with its value, or a [Failure]. */
abstract class ServiceResult<out T> : ServiceMarker()

/** A call that succeeded with [value]. */
data class SuccessResult<out T>(val value: T) : ServiceResult<T>()
