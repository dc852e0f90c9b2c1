package com.sap.cloud.mobile.foundation.mobileservices

data class Failure(val message: String, val code: ServiceErrorCode = ServiceErrorCode.UNKNOWN) : ServiceResult<Nothing>() {
    /**
     * Declared in the body, so equals, copy and componentN ignore it; it is always -1.
     */
    val httpErrorCode = -1

    /** The message and the code under the names the theme loader reads. */
    val a: String get() = message
    val b: ServiceErrorCode get() = code
    /**
     * Including the constant httpErrorCode keeps the hash consistent with equals.
     */
    override fun hashCode(): Int = (message.hashCode() * 31 + code.hashCode()) * 31 + httpErrorCode.hashCode()
    override fun toString(): String = "FAILURE(message=$message, code=$code, httpErrorCode=$httpErrorCode)"
}

/** The failure that an exception stands for: its message, and its error code when it is one of the SDK's. */
fun Throwable.toFailure(): Failure =
    Failure(message ?: toString(), (this as? com.sap.cloud.mobile.foundation.common.SDKExceptions)?.errorCode ?: ServiceErrorCode.UNKNOWN)
