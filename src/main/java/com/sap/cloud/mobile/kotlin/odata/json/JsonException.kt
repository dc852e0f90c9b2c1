/*
 * A JSON format-error type whose constructors set either message or cause.
 */
package com.sap.cloud.mobile.kotlin.odata.json

import com.sap.cloud.mobile.kotlin.odata.DataFormatException

/** Json Exception Base Class */
open class JsonException() : DataFormatException() {
    constructor(message: String?) : this() {
        this.message = message
    }

    /**
     * A bare null matches both one-argument constructors, so it must be given a type.
     */
    constructor(cause: Exception?) : this() {
        this.cause = cause
    }

    companion object {
        const val defaultCode = 0
    }
}
