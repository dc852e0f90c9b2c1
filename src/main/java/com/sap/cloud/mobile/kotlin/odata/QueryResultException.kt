package com.sap.cloud.mobile.kotlin.odata

/**
 * An exception representing a known error while executing an online or offline query.
 */
open class QueryResultException() : DataException() {
    constructor(message: String?) : this() {
        this.message = message
    }

    /**
     * Shares the default code 0 with DataQueryException, though neither class extends the other.
     */
    companion object {
        const val defaultCode = 0
    }
}
