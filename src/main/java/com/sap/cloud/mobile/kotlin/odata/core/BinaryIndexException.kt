package com.sap.cloud.mobile.kotlin.odata.core

/**
 * Thrown when an index into binary data is out of range.
 */
open class BinaryIndexException : PanicException()
