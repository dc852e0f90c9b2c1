package com.sap.cloud.mobile.kotlin.odata.core

/** Two definitions of the same object are in conflict. */
open class VersionMismatchException : PanicException() {
    /**
     * Default code 0, readable through the companion object without an instance.
     */
    companion object {
        const val defaultCode = 0
    }
}
