package com.sap.cloud.mobile.kotlin.odata.core

/** Exception for a store object that is not unique. */
open class NotUniqueException() : PanicException() {
    constructor(message: String?) : this() {
        this.message = message
    }

    /**
     * Default code 0; this type is a PanicException, not a DataException.
     */
    companion object {
        const val defaultCode = 0
    }
}
