package com.sap.cloud.mobile.kotlin.odata

import errors.ErrorDetails

/** Data Service Request Exception Base Class */
open class DataServiceException : DataException() {

    /** For accessing the HTTP response's status code. */
    var statusCode = defaultStatus

    /** OData errors retrieved from the HTTP response that identifies the server error. */
    var errorDetails: ErrorDetails? = null

    /**
     * statusCode starts at this value; 0 lies outside the HTTP status range 100–599.
     */
    companion object {
        const val defaultStatus = 0
    }
}
