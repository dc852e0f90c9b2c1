package com.sap.cloud.mobile.foundation.mobileservices

/** The outcome of a mobile services call: a [SuccessResult] with its value, or a [Failure]. */
sealed class ServiceResult<out T> : ServiceMarker()

/** A call that succeeded with [value]. */
data class SuccessResult<out T>(val value: T) : ServiceResult<T>() {
    /** The value under the name the app's settings checkers read. */
    val a: T get() = value

    /** The same as [value]. */
    val data: T get() = value
}
