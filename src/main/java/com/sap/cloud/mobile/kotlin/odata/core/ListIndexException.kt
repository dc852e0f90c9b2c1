package com.sap.cloud.mobile.kotlin.odata.core

/**
 * Exception for an invalid list index.
 */
open class ListIndexException() : PanicException() {
    constructor(message: String?) : this() {
        this.message = message
    }

    /**
     * Zero is the default code; this type is catchable as PanicException or ExceptionBase.
     */
    companion object {
        const val defaultCode = 0
    }
}
