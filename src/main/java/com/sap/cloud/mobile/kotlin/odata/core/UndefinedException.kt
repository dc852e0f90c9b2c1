package com.sap.cloud.mobile.kotlin.odata.core

/**
 * Exception for a value that cannot be determined.
 */
open class UndefinedException : PanicException() {
    /**
     * Read as UndefinedException.defaultCode; no instance is needed to get 0.
     */
    companion object {
        const val defaultCode = 0
    }
}
