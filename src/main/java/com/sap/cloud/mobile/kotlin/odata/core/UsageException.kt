/*
 * A PanicException subclass; the optional message constructor assigns the inherited message field.
 */
package com.sap.cloud.mobile.kotlin.odata.core

open class UsageException() : PanicException() {
    constructor(message: String?) : this() {
        this.message = message
    }

    companion object {
        const val defaultCode = 0
    }
}
