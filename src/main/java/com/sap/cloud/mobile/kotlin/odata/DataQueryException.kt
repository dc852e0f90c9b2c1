/*
 * A query-error exception; the message constructor stores its argument in the inherited message.
 */
package com.sap.cloud.mobile.kotlin.odata

/** OData Query Exception Base Class */
open class DataQueryException() : DataException() {
    constructor(message: String?) : this() {
        this.message = message
    }

    companion object {
        const val defaultCode = 0
    }
}
