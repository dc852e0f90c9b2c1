/*
 * An ExceptionBase subclass; the message constructor assigns message, and defaultCode is zero.
 */
package com.sap.cloud.mobile.kotlin.odata.core

open class UTF8Exception() : ExceptionBase() {
    constructor(message: String?) : this() {
        this.message = message
    }

    companion object {
        const val defaultCode = 0
    }
}
