package com.sap.cloud.mobile.kotlin.odata.core

/** Exception for a missing entry in a map. */
open class MissingEntryException() : PanicException() {
    constructor(message: String?) : this() {
        this.message = message
    }

    /**
     * Default code 0, as in every exception type in this package that defines one.
     */
    companion object {
        const val defaultCode = 0
    }
}
