package com.sap.cloud.mobile.kotlin.odata.core

/** A cast between two data types failed. */
open class CastException : PanicException() {
    /**
     * Default code 0; as a const val it is inlined wherever it is used.
     */
    companion object {
        const val defaultCode = 0
    }
}
