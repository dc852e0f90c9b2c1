package com.sap.cloud.mobile.kotlin.odata.core

/** Exception for an unexpected/unusual return value. */
open class UnexpectedException() : PanicException() {
    constructor(cause: Exception?) : this() {
        this.cause = cause
    }
}
