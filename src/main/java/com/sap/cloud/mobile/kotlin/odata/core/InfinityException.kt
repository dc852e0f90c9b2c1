package com.sap.cloud.mobile.kotlin.odata.core

/** Thrown when converting infinity to an integral type. */
open class InfinityException : PanicException()
