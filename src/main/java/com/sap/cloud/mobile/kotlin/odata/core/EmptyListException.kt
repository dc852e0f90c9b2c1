package com.sap.cloud.mobile.kotlin.odata.core

/**
 * An empty list exception thrown if a method that expects at least one value in a list is called with an empty list.
 */
open class EmptyListException() : PanicException() {
    constructor(message: String?) : this() {
        this.message = message
    }
}
