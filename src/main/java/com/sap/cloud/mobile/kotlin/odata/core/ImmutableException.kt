package com.sap.cloud.mobile.kotlin.odata.core

/** Exception thrown when an attempt is made to modify an immutable object. */
open class ImmutableException : PanicException()
