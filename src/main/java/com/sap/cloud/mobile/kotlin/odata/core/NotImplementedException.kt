package com.sap.cloud.mobile.kotlin.odata.core

/** Exception for an API method or property that has not been implemented. */
open class NotImplementedException : PanicException() {
    /**
     * Constant 0, fixed when compiled and copied into each piece of calling code.
     */
    companion object {
        const val defaultCode = 0
    }
}
