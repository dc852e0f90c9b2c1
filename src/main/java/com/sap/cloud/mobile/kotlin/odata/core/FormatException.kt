package com.sap.cloud.mobile.kotlin.odata.core

/** Exception for an error that occurred while operating on a formatted string. */
open class FormatException : PanicException()
