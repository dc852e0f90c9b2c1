package com.sap.cloud.mobile.kotlin.odata

/** Data Stream Exception Base Class */
open class DataStreamException : DataException() {
    /**
     * As a const val, 0 is inlined into every class that references it.
     */
    companion object {
        const val defaultCode = 0
    }
}
