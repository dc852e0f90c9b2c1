package com.sap.cloud.mobile.kotlin.odata

/** An Exception for parsing a WKT Format string */
open class WellKnownTextException : DataFormatException() {
    /**
     * Default code 0; this type is caught by both DataFormatException and DataException handlers.
     */
    companion object {
        const val defaultCode = 0
    }
}
