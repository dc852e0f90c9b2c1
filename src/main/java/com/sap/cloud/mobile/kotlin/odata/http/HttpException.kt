/*
 * A network-side exception under DataNetworkException; the message constructor fills the inherited
 * message, and defaultCode is zero.
 */
package com.sap.cloud.mobile.kotlin.odata.http

import com.sap.cloud.mobile.kotlin.odata.DataNetworkException

/** HTTP Exception Base Class */
open class HttpException() : DataNetworkException() {
    constructor(message: String?) : this() {
        this.message = message
    }

    companion object {
        const val defaultCode = 0
    }
}
