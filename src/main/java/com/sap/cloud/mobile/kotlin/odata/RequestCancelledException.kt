package com.sap.cloud.mobile.kotlin.odata

/**
 * An exception thrown when an application requests the execution of a request that has already
 * been cancelled by the application.
 */
open class RequestCancelledException : DataException()
